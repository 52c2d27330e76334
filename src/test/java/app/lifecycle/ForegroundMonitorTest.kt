/*
 * Checks that ForegroundMonitor's state follows the app to the background and back, both in
 * stateFlow and in what observeState emits. Each switch sets the process importance that the
 * shadow ActivityManager reports and moves an activity's lifecycle before polling for the new
 * state.
 */
package app.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import app.visibility.Background
import app.visibility.ConnectionEvent
import app.visibility.TrackingSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ForegroundMonitorTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Makes the shadow ActivityManager report this app's process alone, at the given importance.
     */
    private fun importance(value: Int) {
        val process = RunningAppProcessInfo().apply { processName = app.packageName; importance = value }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
    }

    /**
     * Polls every 10 ms and throws after 5 s, so a missed transition fails the test instead of
     * hanging it.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(5000) { while (!check()) delay(10) }

    @Test
    fun followsTheActivityToTheBackgroundAndBack() = runBlocking {
        importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        val monitor = ForegroundMonitor(app)
        // Built while the importance is foreground, the monitor starts in ConnectionEvent.
        assertEquals(ConnectionEvent, monitor.stateFlow.value)

        val seen = CopyOnWriteArrayList<TrackingSnapshot>()
        val observing = launch(Dispatchers.Default) { monitor.withObservation { } }
        val collecting = launch(Dispatchers.Default) { monitor.observeState().collect { seen.add(it) } }
        // Waiting for a registered observer makes sure the lifecycle moves happen while observed.
        until { monitor.observers.isNotEmpty() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        importance(RunningAppProcessInfo.IMPORTANCE_CACHED)
        activity.pause().stop()
        // Both the flow value and the last collected emission must reach Background, so the test
        // does not pass before the collector catches up.
        until { monitor.stateFlow.value == Background && seen.lastOrNull() == Background }

        importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        activity.start().resume()
        until { monitor.stateFlow.value == ConnectionEvent && seen.lastOrNull() == ConnectionEvent }

        // runBlocking waits for its child coroutines, so both are cancelled and joined before the
        // test returns.
        collecting.cancelAndJoin()
        observing.cancelAndJoin()
    }
}
