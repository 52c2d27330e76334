package app.download2

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Waits on work that runs off the main thread while the main looper keeps going. */
object Await {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }
}
