/*
 * The app's log: messages and errors go to the Android log under one tag.
 */
package logging

import android.util.Log

object Logger {
    private const val TAG = "Ralrenor"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun error(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }
}
