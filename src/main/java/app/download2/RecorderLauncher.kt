/*
 * Drives RecorderService by sending it explicit intents for begin, start, pause, resume and stop.
 * Each action goes through startService, which names the service class, lets the caller add extras
 * and hands the intent to IntentLauncher.tryStartService. beginRecording makes a unique output
 * file under the downloads directory and passes its path with ".rec" appended. Recording is
 * offered only for media that neither needs a download nor qualifies for DownloadManager.
 */
package app.download2

import android.content.Context
import android.content.Intent
import app.android.formatDate
import app.android.makeAndShowToast
import app.android.tryStartService
import app.filename.buildFileName
import app.media3.Media
import app.media3.RemuxTask
import app.storage.DownloadCache
import app.storage.UniqueFiles
import com.ralrenor.R
import com.ralrenor.events.AppEventType
import com.ralrenor.events.Bus
import com.ralrenor.services.RecorderService
import java.io.File
import java.io.FileFilter
import java.util.Date

object RecorderLauncher {

    /**
     * Matches only files whose extension is exactly "rec", so deleteRecordings leaves other
     * downloads alone.
     */
    private val RECORDINGS_FILTER = FileFilter { it.isRecordingFile }

    private val File.isRecordingFile get() = extension == "rec"

    private val recordDir get() = DownloadCache.downloads.getDirectory()

    /**
     * Media that DownloadManager can download is routed there instead, so recording and
     * downloading never both apply.
     */
    fun canRecord(media: Media) = !media.isLocalFile && !DownloadManager.canDownload(media)

    /**
     * Cancels the recording with this id: the service ends it and deletes its file.
     */
    fun startRecording(context: Context, id: Int) {
        startService(context, RecorderService.ACTION_CANCEL) { putExtra("id", id) }
    }

    /**
     * Uses the task's mediaId as the "id" extra.
     */
    fun startRecordingFor(context: Context, task: RemuxTask) = startRecording(context, task.mediaId)

    /**
     * Stops every recording, keeping their files.
     */
    fun stop(context: Context) = startService(context, RecorderService.ACTION_STOP_ALL)

    fun deleteRecordings() {
        // Each matching file is deleted one by one, and the delete results are ignored.
        DownloadCache.downloads.listFiles(RECORDINGS_FILTER).forEach { it.delete() }
    }

    fun beginRecording(context: Context, media: Media) {
        val path = createOutputFile(media)
        // The event below is posted after this call no matter what tryStartService did with the
        // intent.
        startService(context, RecorderService.ACTION_START) {
            putExtra("media", media)
            putExtra("path", "${path.path}.rec")
        }

        Bus.post(AppEventType.RECORDING_STARTED)
    }

    fun beginRecordingWithToast(context: Context, media: Media) {
        beginRecording(context, media)
        context.makeAndShowToast(R.string.recording_started)
    }

    private fun createOutputFile(media: Media): File {
        // Falls back to "Recording " plus the timestamp when buildFileName needs a default name.
        val name = media.buildFileName { "Recording %s".format(createTimestamp()) }
        // Both "mp4" and "rec" are passed to UniqueFiles.create when choosing the name.
        return UniqueFiles.create(recordDir, name, "mp4", "rec")
    }

    /**
     * Stops the recording with this id, keeping its file.
     */
    fun pauseRecording(context: Context, id: Int) {
        startService(context, RecorderService.ACTION_STOP) { putExtra("id", id) }
    }

    fun pauseRecordingFor(context: Context, task: RemuxTask) = pauseRecording(context, task.mediaId)

    /**
     * Cancels every recording.
     */
    fun resume(context: Context) = startService(context, RecorderService.ACTION_CANCEL_ALL)

    private fun createIntent(context: Context, action: String): Intent {
        return Intent(action).setClass(context, RecorderService::class.java)
    }

    /**
     * A null configure sends the action with no extras, as stop and resume do.
     */
    private fun startService(context: Context, action: String, configure: (Intent.() -> Unit)? = null) {
        val i = createIntent(context, action)
        configure?.invoke(i)
        i.tryStartService(context)
    }

    /**
     * Uses the same pattern as DownloadManager's timestamps.
     */
    private fun createTimestamp() = Date().formatDate("yyyy-MM-dd HH.mm.ss")
}
