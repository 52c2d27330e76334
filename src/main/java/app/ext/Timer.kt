/*
 * timer wraps a callback in createTimer, whose anonymous DelayedTask answers every nextDelay call
 * by invoking the supplied lambda again.
 */
package app.ext

import app.scheduling.DelayedTask
import java.util.concurrent.TimeUnit

/**
 * Creates a task that runs [onMsElapsed] and then reports [number] in
 * [unit] converted to milliseconds as its delay.
 */
fun timer(
    number: Number,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    onMsElapsed: () -> Unit
): DelayedTask {
    return createTimer {
        onMsElapsed()
        // Example: timer(2, SECONDS) runs the callback and returns 2000. toLong truncates first,
        // so 1.5 seconds becomes 1000.
        number.toLong().run { unit.toMillis(this) }
    }
}

/** Creates a task whose delay in milliseconds is computed by [onTimer]. */
fun createTimer(onTimer : () -> Long) : DelayedTask {
    return object : DelayedTask() {
        override fun nextDelay(): Long {
            return onTimer()
        }
    }
}
