/*
 * Checks the privacy switch on the settings screen, and what a consent change does to the
 * analytics SDK's record of app visibility. The first test opens the privacy screen from the
 * settings list and makes sure consent is granted. It then revokes consent with the switch,
 * recreates the screen and reads the stored choice back. The second resets and starts the SDK with
 * a foreground-only task and toggles the stored consent off and on. It then stops the process
 * lifecycle to show the SDK following the app into the background. AppLauncher is stopped after
 * each test.
 */
package app.privacy

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.analytics.sdk.AppVisibility
import app.core.PreferenceHelper
import app.core.SdkServices
import app.core.SdkTestSupport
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class PrivacySwitchTest {
    @After
    fun stopApp() = AppLauncher.stop()

    /**
     * Idles the main looper every 20 ms until the check holds or 10 s pass, then returns either
     * way. The assertions that follow decide the outcome.
     */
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
        // The switch exists only once the privacy screen is shown, hence the wait after the click.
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

        // The starting consent depends on earlier stored state. If the switch is off, it is first
        // turned on through the confirmation dialog's accept button.
        if (!switch.isChecked) {
            switch.performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonAccept).performClick()
            idleUntil { ConsentManager.storedConsent == true }
        }
        assertEquals(true, ConsentManager.storedConsent)
        // The checked state is awaited apart from the stored value.
        idleUntil { switch.isChecked }
        assertTrue(switch.isChecked)

        // Turning the switch off needs no dialog: one click revokes consent.
        switch.performClick()
        idleUntil { ConsentManager.storedConsent == false }
        assertEquals(false, ConsentManager.storedConsent)

        // Recreating the activity rebuilds its views, so the checked state read afterwards comes
        // from the stored choice.
        settings.recreate()
        switch = openPrivacy(settings)
        assertEquals(false, switch.isChecked)
    }

    @Test
    fun afterConsentOffAndOnTheSdkFollowsTheAppToTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        SdkTestSupport.reset(app)
        AppLauncher.start()
        // the tests share one process, whose lifecycle followed the first app started: it is played for this one
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // One task, id 31, runs SCHEDULER_INFO on the APP_FOREGROUND trigger and repeats every 3
        // 600 000 ms, one hour.
        PreferenceHelper.setConfiguration(app, """{"tasks":[{"id":31,"name":"in_front","jobs":["SCHEDULER_INFO"],
            "triggers":["APP_FOREGROUND"],"schedule":{"repeat_period_ms":3600000}}]}""")
        SdkTestSupport.startSdk(app)
        // the choice the privacy screen's switch stores: off, then on again
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes at once, so both values are stored in order before runPendingCommands is
        // called.
        preferences.edit().putBoolean("consentGranted", false).commit()
        preferences.edit().putBoolean("consentGranted", true).commit()
        SdkTestSupport.runPendingCommands(app)
        // The process was moved to ON_START above, so after consent returns the SDK must record
        // the foreground.
        assertEquals(AppVisibility.FOREGROUND.value, SdkServices.locator.sdkState.appVisibility)

        // the app goes to the background
        AppLauncher.stop()
        // The process lifecycle is driven by hand here, so stopping the app alone does not move it
        // to ON_STOP.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        assertEquals(AppVisibility.BACKGROUND.value, SdkServices.locator.sdkState.appVisibility)
        // The single pending job is run while the app is in the background.
        SdkTestSupport.runJob(app, SdkTestSupport.pendingTaskJobs(app).single())
        // the foreground-only task did not run: it is only tried again, its run not counted
        assertEquals(0, SdkTestSupport.pendingTaskJobs(app).single().extras.getInt("key_current_execution_count"))
    }
}
