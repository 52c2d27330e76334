/*
 * Bridges Retrofit's callback-based Call to coroutines. Each await function enqueues the call and
 * suspends until Retrofit's Callback fires, then resumes with a body, a Response or an exception.
 * Cancelling the waiting coroutine cancels the Call through invokeOnCancellation. The three await
 * variants differ only in how a finished response maps to a result. failOnDispatch throws a given
 * exception only after a pass through the main dispatcher.
 */
package app.network2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the body only for a 2xx response whose body is present; a successful response with
 * no body, such as a 204, fails instead of returning null.
 */
suspend fun <T : Any> Call<T>.awaitNonNullBody(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        cancel()
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // Retrofit tags each request with an Invocation naming the interface method,
                    // so the error message can say which endpoint returned no body.
                    val invocation = call.request().tag(Invocation::class.java)
                    val method = invocation!!.method()
                    val cause = KotlinNullPointerException(
                        "Response from "
                                + method.declaringClass.name
                                + '.'
                                + method.name
                                + " was null but response body type was declared as non-null"
                    )
                    continuation.resumeWithException(cause)
                } else {
                    continuation.resume(body)
                }
            } else {
                // Any non-2xx status becomes HttpException, which keeps the Response so callers
                // can read the status code and error body.
                continuation.resumeWithException(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Network and conversion failures arrive here and are thrown in the suspended
            // coroutine.
            continuation.resumeWithException(t)
        }
    })
}

suspend fun <T> Call<T>.awaitBody(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        cancel()
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // Unlike awaitNonNullBody, a missing body on a successful response is passed
                // through as null when T is nullable.
                continuation.resume(response.body() as T)
            } else {
                continuation.resumeWithException(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resumeWithException(t)
        }
    })
}

/**
 * Never throws for HTTP error statuses: the caller inspects the Response itself, and only
 * transport failures resume with an exception.
 */
suspend fun <T> Call<T>.awaitResponse(): Response<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        cancel()
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            continuation.resume(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resumeWithException(t)
        }
    })
}

/**
 * Suspends and resumes the coroutine with [exception] from a task dispatched
 * on [Dispatchers.Main], so the exception is thrown after a dispatch.
 */
internal suspend fun failOnDispatch(exception: Exception) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
    Dispatchers.Main.dispatch(continuation.context, Runnable {
        // intercepted() sends the resumption through the coroutine's own dispatcher rather than
        // continuing directly inside the main-thread task.
        continuation.intercepted().resumeWithException(exception)
    })
    // Returning the suspended marker tells the caller that the result comes later, from the
    // dispatched task.
    COROUTINE_SUSPENDED
}
