/*
 * Wraps the shared Cast framework context for the rest of the app. Every getter walks from the
 * shared CastContext to its SessionManager, then to the current session, then to its
 * RemoteMediaClient. Any missing link yields null, so callers must treat casting as absent.
 * initialize must run before the other calls can find a context.
 */
package app.cast

import android.content.Context
import android.content.Intent
import android.view.Menu
import app.ext.checkPlayServices
import com.ralrenor.activities.CastControlsActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.concurrent.Executors

object CastHelper {
    /**
     * A single options instance with autoplay on is shared by every load.
     */
    private val autoplayOptions = MediaLoadOptions.Builder()
        .setAutoplay(true)
        .build()

    fun getCastContext(): CastContext? = CastContext.getSharedInstance()

    fun createCastControlsIntent(context: Context): Intent {
        return Intent(context, CastControlsActivity::class.java)
    }

    fun getRemoteMediaClient(): RemoteMediaClient? {
        return getSessionManager()
            ?.currentCastSession
            ?.remoteMediaClient
    }

    fun getSessionManager(): SessionManager? {
        return getCastContext()
            ?.sessionManager
    }

    fun initialize(context: Context) {
        // Returns early once a shared context exists, so repeated calls create no second context
        // or executor.
        if (getCastContext() != null) return

        // The context is created only when Google Play services are available.
        if (isCastAvailable(context)) {
            CastContext.getSharedInstance(
                context,
                Executors.newSingleThreadExecutor()
            )
        }
    }

    fun isCastAvailable(context: Context): Boolean {
        return context.checkPlayServices()
    }

    fun isCastConnected(): Boolean {
        return getCastContext()?.castState == CastState.CONNECTED
    }

    fun loadMedia(mediaInfo: MediaInfo, onCompletion: (() -> Unit)?): Boolean {
        // Returns false when there is no current cast session, so the caller can fall back.
        val remoteMediaClient = getRemoteMediaClient() ?: return false
        if (onCompletion != null) {
            val callback = MediaCompletionCallback(remoteMediaClient, onCompletion)
            // The callback is registered before load so that it is already attached when the load
            // starts.
            remoteMediaClient.registerCallback(callback)
        }
        remoteMediaClient.load(mediaInfo, autoplayOptions)
        return true
    }

    fun addMediaRouteButton(context: Context, menu: Menu, menuItemId: Int) {
        if (!isCastAvailable(context)) return
        try {
            // Any exception from the button setup is swallowed, so the menu stays usable without a
            // cast button.
            CastButtonFactory.setUpMediaRouteButton(context, menu, menuItemId)
        } catch (_: Exception) {
        }
    }

    fun stopPlayback() {
        getRemoteMediaClient()?.stop()
    }

    private class MediaCompletionCallback(
        private val client: RemoteMediaClient,
        private val callback: () -> Unit
    ) : RemoteMediaClient.Callback() {
        /**
         * Unregisters itself before invoking the callback, so the callback runs at most once per
         * load.
         */
        override fun onStatusUpdated() {
            client.unregisterCallback(this)
            callback()
        }
    }
}
