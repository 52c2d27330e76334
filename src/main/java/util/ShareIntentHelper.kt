/*
 * Builds share-sheet intents that send a file as a FileProvider content URI together with text and
 * a MIME type, under a chooser titled from a string resource.
 */
package util

import android.content.Context
import android.content.Intent
import com.ralrenor.FileProvider
import com.ralrenor.R
import java.io.File
import video.VideoFile

object ShareIntentHelper {
    fun createShareIntent(context: Context, file: File, type: String, text: String): Intent {
        return Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, file))
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType(type),
            context.getString(R.string.share_chooser_title)
        )
    }

    fun createVideoShareIntent(context: Context, video: VideoFile): Intent {
        // A video whose mime type is null is shared as video/mp4, with the share video text
        // resource as the message.
        return createShareIntent(
            context,
            video.file,
            video.metadataValue ?: "video/mp4",
            context.getString(R.string.share_video_text)
        )
    }
}
