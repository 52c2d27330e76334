/*
 * The device a cast service is started with: bound to a service and an address it makes the
 * server that transcodes the media to Matroska for the receiver.
 */
package factories

import android.content.Context
import app.cast.service.CastService
import app.model.base.ParcelableRecord
import app.stream.MkvTranscodeStream
import server.media.MediaServerBase

class DefaultServiceFactory : ParcelableRecord() {

    override fun createBinding(context: Context, address: String): MediaServerBase =
        MkvTranscodeStream(address, 0)

    override fun onAttach(service: CastService) = Unit

    override fun onDetach(service: CastService) = Unit
}
