/*
 * Builds the main settings screen by appending several preference XML resources in turn, then
 * handles two keys. A change of "theme" posts THEME_CHANGED on the event Bus when ThemeManager
 * reports a different theme, and a click on "privacy" pushes PrivacySettingsFragment. All other
 * keys go to the PreferencesFragment base handlers.
 */
package app.ui.preferences

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.ralrenor.R
import com.ralrenor.events.Bus
import com.ralrenor.events.ThemeEvent
import app.privacy.PrivacySettingsFragment
import app.theme.ThemeManager
import fragments.PreferencesFragment
import kotlinx.coroutines.launch

open class SettingsFragment : PreferencesFragment() {

    /**
     * Each resource is appended after the one before it, so this order is the order of sections on
     * screen.
     */
    private val preferenceXmlResources = listOf(
        R.xml.preferences,
        R.xml.preferences_player,
        R.xml.preferences_web,
        R.xml.preferences_store,
        R.xml.preferences_privacy
    )

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceXmlResources.forEach { xml ->
            addPreferencesFromResource(xml)
        }
        bindPreferences(R.string.prefTheme)
    }

    override fun onPreferenceChange(preference: Preference, key: String, newValue: Any?): Boolean {
        when (key) {
            "theme" -> {
                // The new value is cast to String, so a value of any other type throws here.
                applyTheme(newValue as String)
                return true
            }
        }
        return super.onPreferenceChange(preference, key, newValue)
    }

    override fun onPreferenceTreeClick(preference: Preference, key: String): Boolean {
        when (key) {
            "privacy" -> {
                openPrivacyFragment()
                return true
            }
        }
        return super.onPreferenceTreeClick(preference, key)
    }

    private fun applyTheme(theme: String) {
        // Choosing the theme that is already in use posts no event.
        if (ThemeManager.isThemeChanged(theme)) {
            Bus.post(ThemeEvent.THEME_CHANGED)
        }
    }

    /**
     * The transaction runs inside lifecycleScope and is skipped once the activity is gone. It adds
     * the fragment into R.id.frameFragment, and the back-stack entry lets Back return to settings.
     */
    private fun openPrivacyFragment() = lifecycleScope.launch {
        if (activity != null) {
            parentFragmentManager.beginTransaction()
                .add(R.id.frameFragment, PrivacySettingsFragment())
                .addToBackStack(null)
                .commit()
        }
    }

}
