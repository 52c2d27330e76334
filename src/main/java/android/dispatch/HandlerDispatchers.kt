/*
 * Builds coroutine dispatchers over Android Handlers. A factory passes any Handler and name to
 * HandlerContext, and Main is built once over an asynchronous main-looper Handler, staying null if
 * that creation throws. createHandler picks the way to build an asynchronous Handler by API level.
 */
package android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Wraps the given [Handler] into a [HandlerDispatcher] with an optional name.
 */
fun asDispatcher(handler: Handler, name: String? = null): HandlerDispatcher = HandlerContext(handler, name)

/**
 * Dispatcher for the main thread, or null when the main looper handler could not be created.
 */
@JvmField
val Main: HandlerDispatcher? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }
    // API 28 and above provide Handler.createAsync, which is called reflectively as a static
    // method.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
    try {
        // Below 28, the hidden (Looper, Callback, Boolean) constructor is tried with async set to
        // true.
        val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        return constructor.newInstance(looper, null, true)
    } catch (NoSuchMethodException: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to a plain Handler.
        return Handler(looper)
    }
}
