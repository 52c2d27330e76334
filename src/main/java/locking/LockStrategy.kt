/*
 * Abstracts acquiring and releasing a lock. The Factory builds a polling lock only when both
 * callbacks are non-null; if either is missing, both are ignored and a plain blocking
 * ReentrantLock wrapper is returned.
 */
package locking

interface LockStrategy {

    fun lock()

    fun unlock()

    companion object Factory {
        fun create(onRetry: Runnable?, onInterrupted: ((InterruptedException) -> Unit)?): WrappedLock {
            return if (onRetry != null && onInterrupted != null) {
                PollingLock(onRetry = onRetry, onInterrupted = onInterrupted)
            } else {
                WrappedLock()
            }
        }
    }

}
