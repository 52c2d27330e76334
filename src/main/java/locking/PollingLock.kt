/*
 * A lock whose lock() keeps retrying a timed tryLock in 50 ms slices. It calls one callback after
 * each failed attempt and another if the wait is interrupted.
 */
package locking

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class PollingLock(
        lock: Lock,
        private val onRetry: Runnable, private val onInterrupted: (InterruptedException) -> Unit
) : WrappedLock(lock) {

    constructor(onRetry: Runnable, onInterrupted: (InterruptedException) -> Unit) : this(ReentrantLock(), onRetry, onInterrupted)

    override fun lock() {
        try {
            // Polls the lock, running onRetry between attempts
            while (lock.tryLock(50L, TimeUnit.MILLISECONDS).not()) {
                onRetry.run()
            }
        } catch (ex: InterruptedException) {
            // After interruption the exception goes to onInterrupted and lock() returns, with the
            // lock not held.
            onInterrupted(ex)
        }

    }

}
