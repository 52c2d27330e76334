/*
 * Each instance gets a bundle and a read-only flag that are kept apart per thread. The thread that
 * MainThreads reports as main uses plain fields, and every other thread uses its own ThreadLocal
 * slot. A bundle set on one thread is therefore invisible to all others, and each thread must bind
 * its own.
 */
package app.bundle

import android.os.Bundle
import app.main2.MainThreads

/**
 * Base class used to enable use of the generic bundleProperty delegate.
 */
open class BundleSpec {
    // The main thread keeps its values in plain fields, other threads use thread locals.
    var bundle: Bundle?
        get() =
            if (Thread.currentThread() === MainThreads.mainThread) mainBundle
            else threadBundle.get()
        set(value) {
            if (Thread.currentThread() === MainThreads.mainThread) mainBundle = value
            else threadBundle.set(value)
        }
    /**
     * On a thread that never set the flag, the ThreadLocal returns null, which the getter turns
     * into false.
     */
    var readOnly: Boolean
        get() =
            if (Thread.currentThread() === MainThreads.mainThread) mainReadOnly
            else threadReadOnly.get() ?: false
        set(value) {
            if (Thread.currentThread() === MainThreads.mainThread) mainReadOnly = value
            else threadReadOnly.set(value)
        }

    private var mainBundle: Bundle? = null

    private var mainReadOnly: Boolean = false

    private val threadBundle: ThreadLocal<Bundle?> by lazy { ThreadLocal<Bundle?>() }

    private val threadReadOnly: ThreadLocal<Boolean> by lazy { ThreadLocal<Boolean>() }
}
