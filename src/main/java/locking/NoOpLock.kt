/*
 * A LockStrategy whose lock and unlock calls do nothing at all.
 */
package locking

object NoOpLock : LockStrategy {
    override fun lock() {}

    override fun unlock() {}

}
