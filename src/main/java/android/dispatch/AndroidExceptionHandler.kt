/*
 * A coroutine exception handler that, on API levels 26 and 27, finds the thread pre-handler method
 * once by reflection and sends the coroutine's exception to the handler it returns. The lookup
 * result is cached in a volatile field. That field starts out holding this object as a marker for
 * "not loaded yet", and a failed lookup is cached as null.
 */
package android.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    @Volatile
    private var _preHandler: Any? = this // uninitialized marker

    private fun loadPreHandler(): Method? {
        // Any value other than the marker is a finished lookup, including a cached null, so it is
        // returned without reflecting again.
        _preHandler.let { if (it !== this) return it as Method? }
        val handler = try {
            val result = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // The method is invoked with a null receiver, so only a public static method is
            // accepted.
            if (Modifier.isPublic(result.modifiers) && Modifier.isStatic(result.modifiers))
                result
            else
                null
        } catch (_: Throwable) {
            null
        }
        _preHandler = handler
        return handler
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The pre-handler is only invoked on API levels 26 and 27
        if (Build.VERSION.SDK_INT in 26..27) {
            val handler = loadPreHandler()?.let { it(null) } as? Thread.UncaughtExceptionHandler
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }

}
