/*
 * A task run again and again on the main looper: each run asks nextDelay how many milliseconds to
 * wait before the next one.
 */
package app.scheduling

import android.os.Handler
import android.os.Looper

abstract class DelayedTask : Runnable {

    private val handler = Handler(Looper.getMainLooper())

    /** Does the task's work and returns the delay until the next run. */
    abstract fun nextDelay(): Long

    override fun run() {
        handler.postDelayed(this, nextDelay())
    }
}
