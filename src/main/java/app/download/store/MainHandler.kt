/*
 * The Handler of the main thread, on which the download queue's callbacks run.
 */
package app.download.store

import android.os.Handler
import android.os.Looper

class MainHandler private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun handler() = handler

    companion object {
        val instance by lazy { MainHandler() }
    }
}
