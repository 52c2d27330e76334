/*
 * Adapts any Lock to LockStrategy, defaulting to a new ReentrantLock shared with subclasses.
 */
package locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class WrappedLock(
        protected val lock: Lock = ReentrantLock()
) : LockStrategy {

    override fun lock() = lock.lock()

    override fun unlock() = lock.unlock()

}
