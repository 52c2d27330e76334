package app.privacy

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.ralrenor.AppLauncher
import com.ralrenor.R
import com.ralrenor.activities.PreferencesActivity
import consent.ConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class PrivacySwitchTest {
    @After
    fun stopApp() = AppLauncher.stop()

    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the privacy screen as the settings screen's "privacy" row does; returns its switch. */
    private fun openPrivacy(settings: ActivityController<PreferencesActivity>): SwitchCompat {
        val activity = settings.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        fragment.findPreference<Preference>("privacy")!!.performClick()
        idleUntil { activity.findViewById<SwitchCompat>(R.id.sw_allow_collection) != null }
        return activity.findViewById(R.id.sw_allow_collection)
    }

    @Test
    fun theSwitchRevokesAndGrantsConsentAndTheChoiceIsReadBack() {
        val main = AppLauncher.start()
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java,
            Intent(main, PreferencesActivity::class.java)).setup()
        var switch = openPrivacy(settings)

        if (!switch.isChecked) {
            switch.performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonAccept).performClick()
            idleUntil { ConsentManager.storedConsent == true }
        }
        assertEquals(true, ConsentManager.storedConsent)
        idleUntil { switch.isChecked }
        assertTrue(switch.isChecked)

        switch.performClick()
        idleUntil { ConsentManager.storedConsent == false }
        assertEquals(false, ConsentManager.storedConsent)

        settings.recreate()
        switch = openPrivacy(settings)
        assertEquals(false, switch.isChecked)
    }
}
