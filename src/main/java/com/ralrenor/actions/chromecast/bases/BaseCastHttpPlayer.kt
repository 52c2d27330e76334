/*
 * Casts media by first asking a service controller for a playable URL, then handing a rebuilt
 * Media to the inherited casting path. execute() only starts the controller, and its callback
 * onServiceResult finishes the job.
 */
package com.ralrenor.actions.chromecast.bases

import androidx.fragment.app.FragmentActivity
import com.ralrenor.R
import com.ralrenor.actions.chromecast.CastPlayer
import cast.connection.CastController
import factories.DefaultServiceFactory
import app.media3.Media
import app.cast.service.CastService
import app.android.makeAndShowToast
import kotlin.reflect.KClass

//
// Cast player that resolves a playable URL through a service before casting it.
//
abstract class BaseCastHttpPlayer : CastPlayer() {
    override val actionClass: KClass<out CastSession> = CastSession::class

    protected abstract val serviceType: KClass<out CastService>

    open inner class CastSession(activity: FragmentActivity, media: Media) : CastItem(activity, media) {

        // Built on first execute(), so serviceType is read only then and one controller
        // serves every later call.
        private val service: CastController by lazy { CastController(activity, serviceType, DefaultServiceFactory(), ::onServiceResult) }
        override fun execute() { service.startCasting(media!!) }

        private fun onServiceResult(service: CastService?) {
            if (service == null) { makeAndShowToast(R.string.error_preparing_cast); return }
            // A service with no URL ends silently, without a toast.
            val url = service.getUrl() ?: return
            val name = media?.name
            val title = media?.title
            media = Media(url, name = name, title = title)
            // Calls the parent's execute(), because this class's own execute() would start the
            // controller again.
            super.execute()
        }
    }
}
