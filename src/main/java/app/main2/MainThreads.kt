/*
 * Caches the main looper and its thread once, as static fields usable from Java.
 */
package app.main2

import android.os.Looper

object MainThreads {
    @JvmField
    val mainLooper: Looper = Looper.getMainLooper()

    @JvmField
    val mainThread: Thread = mainLooper.thread
}
