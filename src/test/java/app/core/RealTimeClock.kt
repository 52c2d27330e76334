package app.core

import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Robolectric's SystemClock stands still unless a test moves it; the measurements time
 * themselves with it. While a test runs, this moves it on with the real time.
 */
class RealTimeClock : ExternalResource() {
    @Volatile
    private var running = false
    private var ticker: Thread? = null

    override fun before() {
        running = true
        ticker = Thread {
            var last = System.nanoTime()
            while (running) {
                Thread.sleep(2)
                val now = System.nanoTime()
                ShadowSystemClock.advanceBy(Duration.ofNanos(now - last))
                last = now
            }
        }.apply { isDaemon = true; start() }
    }

    override fun after() {
        running = false
        ticker?.join()
    }
}
