/*
 * Cancels an OkHttp call when the coroutine waiting for it is cancelled.
 */
package app.peldaza

import okhttp3.Call

class CancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
