package app.theme

import androidx.annotation.StyleRes
import com.ralrenor.R

/**
 * Pairs each theme choice with its main style and the style used for the splash screen.
 */
enum class AppTheme(
    @get:StyleRes
    val mainThemeId: Int,

    @get:StyleRes
    val splashThemeId: Int
) {
    DARK(R.style.Theme_App_Dark, R.style.Theme_App_Splash_Dark),
    LIGHT(R.style.Theme_App, R.style.Theme_App_Splash);
}
