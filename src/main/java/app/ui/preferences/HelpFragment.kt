/*
 * Shows the help screen from preferences_help and fills in the version summary. Taps on known keys
 * open a URL string resource through openUrl, add FormatListFragment through addFragment, or
 * hand AboutDialogFragment to FragmentTransactions. Unknown keys return false, and the action bar
 * title is set again on every resume.
 */
package app.ui.preferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.ralrenor.R
import app.android.replaceInFragmentManager
import app.ext.openUrl
import app.ext.addFragment
import app.about.AboutDialogFragment
import app.res.VersionInfo
import app.ui3.FormatListFragment
import fragments.PreferencesFragment

class HelpFragment : PreferencesFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_help)
        // The safe call skips the summary when the XML has no "version" key;
        // VersionInfo.versionName is formatted into R.string.version.
        findPreference<Preference>("version")?.summary =
            getString(R.string.version, VersionInfo.getVersionName())
    }

    override fun onPreferenceTreeClick(preference: Preference, key: String): Boolean {
        // With no attached activity no action can start, so the click is reported as unhandled.
        val ctx = activity ?: return false
        when (key) {
            "privacyPolicy" -> {
                ctx.openUrl(R.string.privacy_policy_url)
                return true
            }

            "website" -> {
                ctx.openUrl(R.string.website_url)
                return true
            }

            "legalInformation" -> {
                ctx.openUrl(R.string.terms_url)
                return true
            }

            "disclaimer" -> {
                ctx.openUrl(R.string.disclaimer_url)
                return true
            }

            "contact" -> {
                sendContactEmail()
                return true
            }

            "licenses" -> {
                addFragment(FormatListFragment())
                return true
            }
        }
        // Keys not matched above return false, so the click is not consumed here.
        return false
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.help)
    }

    private fun sendContactEmail() {
        replaceInFragmentManager(
            AboutDialogFragment.create(VersionInfo.getVersionName()),
            this,
        )
    }
}
