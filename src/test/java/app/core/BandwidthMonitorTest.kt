/*
 * Checks that BandwidthMonitor, fed a mobile received-bytes counter rising at a known rate,
 * reports one speed estimate near that rate and no second one. A feeder thread moves Robolectric's
 * traffic-stats counter by the elapsed real time. The estimates arrive in a queue that the test
 * waits on.
 */
package app.core

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrafficStats
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class BandwidthMonitorTest {
    @get:Rule
    val clock = RealTimeClock()

    @Test
    fun aSteadyDownloadIsEstimatedAtItsRateOnce() {
        // 125 bytes a millisecond is 1000 kbps.
        val t0 = SystemClock.elapsedRealtime()
        ShadowTrafficStats.setMobileRxBytes(1000)
        val running = AtomicBoolean(true)
        val feeder = Thread {
            while (running.get()) {
                ShadowTrafficStats.setMobileRxBytes((1000 + (SystemClock.elapsedRealtime() - t0) * 125).toInt())
                Thread.sleep(1)
            }
        }.apply { start() }
        val estimates = LinkedBlockingQueue<Double>()
        val monitor = BandwidthMonitor(false, 10, 1,
            SpeedEstimator.SpeedEstimateCallback(SpeedEstimator { estimates.add(it) }), HandlerThreadFactory())
        monitor.start()

        // Waits up to 20 s for the first estimate.
        val kbps = estimates.poll(20, TimeUnit.SECONDS)
        // The extra half second gives a second estimate time to arrive; the queue must still be
        // empty after it.
        Thread.sleep(500)
        monitor.stop()
        running.set(false)
        feeder.join()
        // The estimate is accepted within 100 kbps either side of 1000.
        assertEquals(1000.0, kbps!!, 100.0)
        assertEquals(0, estimates.size)
    }
}
