/*
 * Runs one casting attempt at a time on a main-thread scope and reports the outcome to listener:
 * the connected CastService on success, or null when the attempt fails. The scope is only created
 * on the first startCasting call.
 */
package cast.connection

import android.content.Context
import app.cast.service.CastService
import app.media3.Media
import app.model.base.ParcelableRecord
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CastController(
    private val context: Context,
    private val castService: KClass<out CastService>,
    private val device: ParcelableRecord,
    private val listener: (CastService?) -> Unit
) {
    private var job: Job? = null
    private val scope by lazy { MainScope() }

    fun startCasting(media: Media) {
        // Calls made while an attempt is still running are ignored.
        if (job?.isActive == true) {
            return
        }

        // A null service makes requireNotNull throw, and this handler turns that into a
        // listener(null) call.
        job = scope.launch(CoroutineExceptionHandler { _, _ -> notifyStopped() }) {
            notifyConnected(
                requireNotNull(
                    CastSessionBinder(castService)
                        .connect(context, media, device)
                )
            )
        }
    }

    private fun notifyConnected(service: CastService) {
        listener(service)
    }

    private fun notifyStopped() {
        listener(null)
    }
}
