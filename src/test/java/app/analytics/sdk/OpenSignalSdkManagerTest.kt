package app.analytics.sdk

import android.app.Application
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
        SdkTestSupport.reset(app)
    }

    private fun startWithConsent() {
        OpenSignalSdkManager.init(app, "configured-key")
        SdkTestSupport.await("the SDK's start command") {
            SdkTestSupport.scheduler(app).allPendingJobs.any { TaskBundle.getTaskType(android.os.Bundle(it.extras)) == TaskType.INITIALISE_SDK }
        }
        OpenSignalSdkManager.grantConsent(app)
        SdkTestSupport.runPendingCommands(app)
    }

    @Test
    fun withConsentTheSdkStartsWithTheKeyAndSchedulesItsTasks() {
        startWithConsent()

        assertEquals("configured-key", SdkServices.locator.sdkKey)
        assertEquals("configured-key", OpenSignalSdkManager.getSdkKey(app))
        assertTrue(SDKFactory.getTheSDK().isDataCollectionEnabled(app))
        val scheduled = SdkTestSupport.pendingTaskJobs(app)
        assertEquals(listOf("update_config", "core", "send_results"),
            scheduled.map { it.extras.getString("com.opensignal.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK") })
        assertTrue(scheduled.all { TaskBundle.getTaskType(android.os.Bundle(it.extras)) == TaskType.SCHEDULE_TASK })
    }

    @Test
    fun withoutConsentNothingIsScheduled() {
        OpenSignalSdkManager.init(app, "configured-key")
        SdkTestSupport.await("the SDK's start command") { SdkTestSupport.scheduler(app).allPendingJobs.isNotEmpty() }
        SdkTestSupport.runPendingCommands(app)

        assertFalse(ConsentStore.hasConsent(app))
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())
    }

    @Test
    fun optingOutCancelsTheScheduledTasksAndDisablesTheSdk() {
        startWithConsent()
        assertTrue(OpenSignalManager.isEnabled())

        OpenSignalManager.optOut(app)
        SdkTestSupport.runPendingCommands(app)

        assertFalse(OpenSignalManager.isEnabled())
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())
        assertFalse(ConsentStore.hasConsent(app))
        // a later start is refused while the user stays opted out
        OpenSignalSdkManager.grantConsent(app)
        SdkTestSupport.runPendingCommands(app)
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())
    }
}
