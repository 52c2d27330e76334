/*
 * The HandlerDispatcher over one Handler: posts each block to the handler, resumes delayed
 * continuations through postDelayed, and in its immediate form runs a block in place when the
 * caller is already on the handler's looper.
 */
package android.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    override val immediate: HandlerContext by lazy(LazyThreadSafetyMode.NONE) {
        if (invokeImmediately) this else HandlerContext(handler, name, true)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String =
        (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
}
