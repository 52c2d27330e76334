/*
 * Robolectric shadows that put the cast device stand-in (cast.device.CastDevice) behind the Cast
 * framework's session classes: Play services and its Cast module can't be had here, so the shared
 * CastContext, its session manager and the session's remote media client are
 * shadowed, and media loaded through them goes to the stand-in device.
 */
package app.cast

import android.content.Context
import cast.device.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

@Implements(CastContext::class)
class ShadowCastContext {
    private val manager by lazy { Shadow.newInstanceOf(SessionManager::class.java) }

    @Implementation
    fun getSessionManager(): SessionManager = manager

    @Implementation
    fun getCastState(): Int = CastState.CONNECTED

    companion object {
        private var shared: CastContext? = null

        private fun shared() = shared ?: Shadow.newInstanceOf(CastContext::class.java).also { shared = it }

        @JvmStatic
        @Implementation
        fun getSharedInstance(): CastContext? = shared

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = shared()

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> = Tasks.forResult(shared())
    }
}

@Implements(SessionManager::class)
class ShadowSessionManager {
    /**
     * Robolectric's rewrite of CastSession's constructor fails to verify, so the session is left
     * unshadowed and made without a constructor, its remote media client field set to a shadowed one.
     */
    private val current by lazy {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val session = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, CastSession::class.java) as CastSession
        CastSession::class.java.declaredFields.single { it.type == RemoteMediaClient::class.java }
            .apply { isAccessible = true }.set(session, Shadow.newInstanceOf(RemoteMediaClient::class.java))
        session
    }

    @Implementation
    fun getCurrentCastSession(): CastSession = current
}

@Implements(RemoteMediaClient::class)
class ShadowRemoteMediaClient {
    private val listeners = HashMap<RemoteMediaClient.Callback, () -> Unit>()

    @Implementation
    fun load(mediaInfo: MediaInfo, options: MediaLoadOptions): PendingResult<RemoteMediaClient.MediaChannelResult>? {
        CastDevice.load(mediaInfo, options.autoplay)
        return null
    }

    @Implementation
    fun stop(): PendingResult<RemoteMediaClient.MediaChannelResult>? {
        CastDevice.stop()
        return null
    }

    @Implementation
    fun getMediaInfo(): MediaInfo? = CastDevice.mediaInfo

    @Implementation
    fun registerCallback(callback: RemoteMediaClient.Callback) {
        val listener = { callback.onStatusUpdated() }
        listeners[callback] = listener
        CastDevice.addListener(listener)
    }

    @Implementation
    fun unregisterCallback(callback: RemoteMediaClient.Callback) {
        listeners.remove(callback)?.let { CastDevice.removeListener(it) }
    }
}
