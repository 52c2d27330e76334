/*
 * Hides and shows the status and navigation bars, using WindowInsetsController from API 30 and
 * systemUiVisibility flags below it.
 */
package app.ui.systembars

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets

object SystemBarsController {
    /**
     * Reached only behind the SDK 30 checks in hide and show.
     */
    @TargetApi(Build.VERSION_CODES.R)
    private fun getSystemBarTypes(): Int {
        return WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars()
    }

    @Suppress("DEPRECATION")
    private fun setLegacyVisibility(view: View, sticky: Boolean) {
        view.systemUiVisibility = if (sticky)
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        else
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * sticky matters only below API 30, where it adds immersive sticky mode; on newer versions a
     * view with no insets controller is left unchanged.
     */
    fun hide(view: View, sticky: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.hide(getSystemBarTypes())
        } else {
            setLegacyVisibility(view, sticky)
        }
    }

    fun hide(window: Window, sticky: Boolean) {
        hide(window.decorView, sticky)
    }

    fun show(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.show(getSystemBarTypes())
        } else {
            // This resets every visibility flag, including the fullscreen layout flag that hide
            // sets.
            @Suppress("DEPRECATION")
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
