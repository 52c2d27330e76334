/*
 * Turns binding a CastService into a suspending call. bind hands the coroutine's continuation to a
 * CastServiceConnection, whose callback resumes it with the service taken from the LocalBinder, or
 * with null on disconnect. connect reuses bind and starts casting on whatever service comes back.
 */
package cast.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.cast.service.CastService
import app.media3.Media
import app.model.base.ParcelableRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.java
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine

class CastSessionBinder(private val serviceClass: KClass<out CastService>) {
    suspend fun bind(context: Context): CastService? = suspendCancellableCoroutine { cont ->
        val intent = Intent(context, serviceClass.java)
        val connection = CastServiceConnection(cont)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // If the waiting coroutine is cancelled, the connection is unbound and the same intent is
        // used to stop the service, which BIND_AUTO_CREATE may have created.
        cont.invokeOnCancellation {
            context.unbindService(connection)
            context.stopService(intent)
        }
    }

    suspend fun connect(context: Context, media: Media, device: ParcelableRecord): CastService? {
        // A null bind result skips startCasting and is returned as is.
        return bind(context)?.apply {
            startCasting(media, device)
        }
    }

    private class CastServiceConnection(private val continuation: Continuation<CastService?>) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            continuation.resume((binder as CastService.LocalBinder).getService())
        }

        override fun onServiceDisconnected(name: ComponentName) {
            continuation.resume(null)
        }
    }
}
