/*
 * Runs the location tasks directly against Robolectric's location manager, with fine-location
 * permission granted and GPS enabled before each test. The listener records each finish as
 * "finished <key>" and each error as its message. The tests check that list and the task's state
 * as soon as start returns. The configuration sets short_timeout_ms to 300 and max_age_ms to
 * 60000.
 */
package app.core

import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTasksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(LocationManager::class.java)
    private val events = mutableListOf<String>()
    private val listener = object : ResultListener {
        override fun onTaskStarted(taskKey: String) {}
        override fun onTaskStopped(taskKey: String) {}
        override fun onResult(taskKey: String, result: Any?) {}
        override fun onFinished(taskKey: String, result: Any?) { events.add("finished $taskKey") }
        override fun onError(taskKey: String, error: String) { events.add(error) }
        override fun onPosition(taskKey: String, positionEvent: Any?) {}
    }
    private val holder = ConfigHolder().apply {
        config = SdkConfig.parse("{\"location\":{\"short_timeout_ms\":300,\"max_age_ms\":60000}}")
    }

    @Before
    fun permit() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * A GPS fix stamped with the current time, so its age is near zero against max_age_ms of
     * 60000.
     */
    private fun fix() = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 52.52; longitude = 13.40; accuracy = 5f; time = System.currentTimeMillis()
    }

    @Test
    fun locationTaskFinishesWithTheDeviceLocation() {
        // The simulated fix becomes the location the task can read.
        shadowOf(manager).simulateLocation(fix())
        val source = LocationSource(app)
        val task = LocationRequestTask("MANDATORY_LOCATION", true, source, SdkSettings(), holder)
        task.callback = listener

        task.start(10L, "core", "", false)

        assertEquals(listOf("finished MANDATORY_LOCATION"), events)
        assertEquals(TaskState.FINISHED, task.state)
        assertEquals(52.52, task.result.latitude, 0.0)
    }

    @Test
    fun locationTaskErrsWithoutALocation() {
        // No location is simulated here, so the task ends in ERROR. Its message is tagged
        // [core:11], built from the pipeline name and the id passed to start.
        val task = LocationRequestTask("MANDATORY_LOCATION", true, LocationSource(app), SdkSettings(), holder)
        task.callback = listener

        task.start(11L, "core", "", false)

        assertEquals(listOf("[core:11] Couldn't fetch location"), events)
        assertEquals(TaskState.ERROR, task.state)
    }

    @Test
    fun freshLocationCheckPassesOnARecentLocationOrPublicIp() {
        val ip = IpInfoResponse()
        val check = LocationCheckTest(SdkSettings(), LocationSource(app), ip, holder)
        check.callback = listener
        // With neither a location nor a stored IP the check errs. After an IP is stored with the
        // current time, the same instance finishes on its next start.
        check.start(12L, "check", "", false)
        assertEquals(TaskState.ERROR, check.state)

        ip.store("203.0.113.7", System.currentTimeMillis())
        check.start(13L, "check", "", false)
        assertEquals(TaskState.FINISHED, check.state)
        // The finish is reported under FRESH_LOCATION_OR_WIFI_IP, not under the class name.
        assertTrue(events.last() == "finished FRESH_LOCATION_OR_WIFI_IP")
    }
}
