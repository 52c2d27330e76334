/*
 * Checks, under Robolectric, how consent controls the SDK's start. Each test writes an SDK key and
 * a consent flag to the default preferences, then runs the bootstrap and the background tasks. It
 * waits until the scheduler holds an INITIALISE_SDK job and then runs the pending commands. The
 * tests then read the SDK's key, whether it collects data, and which task jobs it scheduled before
 * and after consent is given or withdrawn.
 */
package app.analytics.sdk

import android.app.Application
import androidx.preference.PreferenceManager
import app.background.BackgroundTasks
import app.bootstrap.AppBootstrap
import app.core.ConsentStore
import app.core.SdkServices
import app.core.SdkTestSupport
import app.core.TaskBundle
import app.sdk.command.TaskType
import com.opensignal.sdk.framework.SDKFactory
import opensignal.OpenSignalManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpenSignalSdkManagerTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Runs before every test, so each test starts from the state that SdkTestSupport.reset
        // leaves for this application.
        SdkTestSupport.reset(app)
    }

    /** Starts the process as the Application does: the bootstrap, then the background tasks. */
    private fun startApp(consent: Boolean) {
        // Both values are written with commit, which writes synchronously, so they are stored
        // before AppBootstrap.init reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BackgroundTasks.KEY_SDK_KEY, "configured-key").putBoolean("consentGranted", consent).commit()
        AppBootstrap.init(app)
        BackgroundTasks.start()
        // The start command is posted from the background tasks, so the test polls the scheduler
        // for a job whose extras, copied into a Bundle for TaskBundle, decode to INITIALISE_SDK.
        // Running commands before that job appears would find nothing to run.
        SdkTestSupport.await("the SDK's start command") {
            SdkTestSupport.scheduler(app).allPendingJobs.any { TaskBundle.getTaskType(android.os.Bundle(it.extras)) == TaskType.INITIALISE_SDK }
        }
        SdkTestSupport.runPendingCommands(app)
    }

    @Test
    fun withConsentTheSdkStartsWithTheKeyAndSchedulesItsTasks() {
        startApp(consent = true)

        assertEquals("configured-key", SdkServices.locator.sdkKey)
        assertEquals("configured-key", OpenSignalSdkManager.getSdkKey(app))
        assertTrue(SDKFactory.getTheSDK().isDataCollectionEnabled(app))
        val scheduled = SdkTestSupport.pendingTaskJobs(app)
        // The three pipeline tasks are expected in this order, each named in the job extras under
        // the pipeline-task key.
        assertEquals(listOf("update_config", "core", "send_results"),
            scheduled.map { it.extras.getString("com.opensignal.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK") })
        // Every one of these jobs must be a SCHEDULE_TASK command.
        assertTrue(scheduled.all { TaskBundle.getTaskType(android.os.Bundle(it.extras)) == TaskType.SCHEDULE_TASK })
    }

    @Test
    fun withoutConsentNothingIsScheduledUntilTheUserConsents() {
        startApp(consent = false)

        assertFalse(ConsentStore.hasConsent(app))
        // Without consent, the start leaves no task job behind.
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())

        // Consent is given by writing the same preference the start read. The pending commands are
        // run again before the jobs are counted, and there must then be three.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("consentGranted", true).commit()
        SdkTestSupport.runPendingCommands(app)
        assertTrue(ConsentStore.hasConsent(app))
        assertEquals(3, SdkTestSupport.pendingTaskJobs(app).size)
    }

    @Test
    fun optingOutCancelsTheScheduledTasksAndDisablesTheSdk() {
        startApp(consent = true)
        assertTrue(OpenSignalManager.isEnabled())

        OpenSignalManager.optOut(app)
        SdkTestSupport.runPendingCommands(app)

        assertFalse(OpenSignalManager.isEnabled())
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())
        assertFalse(ConsentStore.hasConsent(app))
        // a later start is refused while the user stays opted out
        OpenSignalSdkManager.grantConsent(app)
        // Even after grantConsent, running the commands schedules nothing, so an opt-out outlasts
        // a later grant of consent.
        SdkTestSupport.runPendingCommands(app)
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())
    }
}
