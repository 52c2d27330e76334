/*
 * The device handed to a cast service: it makes the transcoding server for the service's address
 * (CastTranscodeService asks it for one) and holds nothing else.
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
