/*
 * Switches system bar icons to their light form. Each helper checks the API level, then either
 * clears a bit in the decor view's systemUiVisibility or clears an appearance flag through the
 * insets controller. clearLightBars runs the navigation variant first and then the status variant.
 */
package app.ext

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/**
 * Clears the light navigation bar appearance, so the navigation bar icons
 * are drawn light. Does nothing below API 26.
 *
 * Below API 30 the system UI visibility flag is cleared; from API 30 on the
 * window's insets controller is used.
 */
@TargetApi(Build.VERSION_CODES.O)
fun Window.clearLightNavigationBar() {
    // The light navigation bar flag first exists in API 26, so earlier versions return at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // and-ing with the inverted flag clears only that bit and keeps every other visibility
        // flag on the decor view.
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility
            .and(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
    } else {
        // Passing 0 as the appearance with the flag as the mask clears just that flag; when
        // insetsController is null, nothing happens.
        insetsController?.setSystemBarsAppearance(
            0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    }
}

/**
 * Clears the light status bar appearance, so the status bar icons are drawn
 * light. Does nothing below API 23.
 *
 * Below API 30 the system UI visibility flag is cleared; from API 30 on the
 * window's insets controller is used.
 */
@TargetApi(Build.VERSION_CODES.M)
fun Window.clearLightStatusBar() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility =
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        insetsController?.setSystemBarsAppearance(
            0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }
}

/**
 * Clears the light appearance of both the navigation bar and the status bar.
 */
fun Window.clearLightBars() {
    clearLightNavigationBar()
    clearLightStatusBar()
}
