/*
 * Drives the SDK's scheduling with Robolectric. setUp puts the process-wide SDK state back to a
 * fresh start through SdkTestSupport, installs a listener that records each callback, puts the
 * device on mobile data, and stores a two-task configuration. The tests start the SDK, then either
 * run its scheduled jobs by hand or change connectivity, and check which tasks ran, the Session
 * each produced, and which runs remain pending. The last test builds every TaskType through
 * TestTaskFactory. JobType here aliases app.task.TaskType, not the command TaskType that
 * SdkTestSupport uses.
 */
package app.core

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import app.task.TaskType as JobType
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ScheduledRunTest {
    private lateinit var app: Application
    private val calls = mutableListOf<String>()
    /**
     * Filled only from onFinished, so its size counts finished runs.
     */
    private val results = mutableListOf<Any?>()

    private val listener = object : ResultListener {
        override fun onTaskStarted(taskKey: String) { calls += "started $taskKey" }
        override fun onTaskStopped(taskKey: String) { calls += "stopped $taskKey" }
        override fun onResult(taskKey: String, result: Any?) { calls += "result $taskKey" }
        override fun onFinished(taskKey: String, result: Any?) { calls += "finished $taskKey"; results += result }
        override fun onError(taskKey: String, error: String) { calls += "error $taskKey" }
        override fun onPosition(taskKey: String, positionEvent: Any?) {}
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        SdkTestSupport.reset(app)
        // reset sets the taskListener field to null, so the listener must be installed after it.
        SdkServices.locator.taskListener = listener
        // the device is on mobile data
        connect(ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR)
        // Task 11 names an unknown job and an unknown trigger next to known ones, and needs
        // cellular. Task 12 needs Wi-Fi. Both repeat every 3,600,000 ms, one hour.
        PreferenceHelper.setConfiguration(app, """{"tasks":[
            {"id":11,"name":"on_cellular","jobs":["NO_SUCH_JOB","SCHEDULER_INFO"],
             "triggers":["CELLULAR_CONNECTED","NO_SUCH_TRIGGER"],"schedule":{"repeat_period_ms":3600000}},
            {"id":12,"name":"on_wifi","jobs":["LOW_DATA_TRANSFER"],"triggers":["WIFI_CONNECTED"],
             "schedule":{"repeat_period_ms":3600000}}]}""")
    }

    private fun connect(type: Int, transport: Int) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Both the NetworkInfo API and the NetworkCapabilities API are set, so code reading either
        // one sees the same transport.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            type, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        // Capabilities are attached only when the shadow reports an active network.
        cm.activeNetwork?.let { shadowOf(cm).setNetworkCapabilities(it, capabilities) }
    }

    @Test
    fun aScheduledRunStartsTheTasksWhoseConditionsHold() {
        SdkTestSupport.startSdk(app)
        val scheduled = SdkTestSupport.pendingTaskJobs(app)
        // One pending job for each configured task. Their ids are TASK_JOB_ID_BASE plus the task
        // id, which is why subtracting the base below gives 11 and 12.
        assertEquals(2, scheduled.size)

        scheduled.forEach { SdkTestSupport.runJob(app, it) }

        // the unknown job and trigger are left out; the Wi-Fi task does not run on mobile data
        assertEquals(listOf("started SCHEDULER_INFO", "result SCHEDULER_INFO", "finished SCHEDULER_INFO"), calls)
        val result = results.single() as Session
        assertEquals(11L, result.taskId)
        assertEquals("on_cellular", result.taskName)
        // both are due again: the one that ran a period after its run, the other to be tried again
        assertEquals(listOf(11, 12), SdkTestSupport.pendingTaskJobs(app)
            .map { it.id - JobSchedulerTaskExecutorService.TASK_JOB_ID_BASE })
        // The first job, task 11, carries an execution count of 1 after its single run.
        assertTrue(SdkTestSupport.pendingTaskJobs(app).first().extras.getInt("key_current_execution_count") == 1)
    }

    @Test
    fun aConnectionChangeStartsTheTaskItsTriggerNames() {
        // The one-hour initial delay keeps the scheduled run from starting by itself, so only the
        // trigger can start it. repeat_count 2 allows two runs.
        PreferenceHelper.setConfiguration(app, """{"tasks":[{"id":13,"name":"on_change","jobs":["SCHEDULER_INFO"],
            "triggers":["CONNECTION_CHANGED"],"schedule":{"initial_delay_ms":3600000,"repeat_period_ms":3600000,"repeat_count":2}}]}""")
        SdkTestSupport.startSdk(app)
        // Idling the main looper after start shows that starting alone runs nothing.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), calls)

        // the device moves from mobile data to Wi-Fi
        connect(ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI)
        // Connectivity callbacks are posted to the main looper, so it must be idled before the
        // trigger's run shows up.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("started SCHEDULER_INFO", "result SCHEDULER_INFO", "finished SCHEDULER_INFO"), calls)
        assertEquals(13L, (results.single() as Session).taskId)

        // the pending run was the one taken: a second change makes the last of its two runs
        connect(ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR)
        ShadowLooper.idleMainLooper()
        assertEquals(2, results.size)
        // After the second run, both runs of repeat_count 2 are used and no job is pending.
        assertTrue(SdkTestSupport.pendingTaskJobs(app).isEmpty())
    }

    @Test
    fun everyTaskTypeIsBuiltFromTheRegistry() {
        val factory = TestTaskFactory(SdkServices.locator)
        for (type in JobType.values()) {
            val task = factory.createTask(type, "42")
            // The type name is the assertion message, so a failure names the type that was not
            // READY.
            assertEquals(type.name, TaskState.READY, task.state)
        }
        // the collaborators are built once and shared between tasks
        assertTrue(factory.getConfigHolder() === SdkServices.locator.configHolder)
        assertTrue(factory.appConfig() === factory.appConfig())
        assertEquals(null, factory.createTaskByName("NO_SUCH_JOB", "1"))
    }
}
