/*
 * A sealed base for main-thread coroutine dispatchers that also support Delay. Its timeout
 * scheduling only forwards to the inherited Delay implementation.
 */
package android.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(time: Long, runnable: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(time, runnable, context)
}
