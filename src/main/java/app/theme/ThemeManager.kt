/*
 * Maps the stored theme preference to an AppTheme, following the system night mode when the
 * preference is neither "dark" nor "light".
 */
package app.theme

import android.content.res.Configuration
import app.prefs.PreferenceStore
import app.res.CommonApplication
import com.ralrenor.R

object ThemeManager {

    val currentTheme: AppTheme
        get() {
            return resolveTheme(themePreference)
        }

    val themePreference
        get() = PreferenceStore
            .getStringRes(R.string.prefTheme, null)

    /**
     * Any other value, including null, follows the system: in night mode it gives DARK, otherwise
     * LIGHT.
     */
    fun resolveTheme(value: String?): AppTheme {
        return when {
            value == "dark" -> AppTheme.DARK
            value == "light" -> AppTheme.LIGHT

            isSystemDark -> AppTheme.DARK
            else -> AppTheme.LIGHT // by default
        }
    }

    /**
     * Compares what the stored preference resolves to with what newValue would. For example,
     * stored null in night mode against "dark" gives DARK both times, so the result is false.
     */
    fun isThemeChanged(newValue: String) =
        currentTheme != resolveTheme(newValue)


    val isSystemDark: Boolean
        get() {
            val currentNightMode =
                CommonApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }
}
