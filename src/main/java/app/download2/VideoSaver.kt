/*
 * Saves a copy of a stored video into the device's public Movies folder: through MediaStore on
 * Android 10 and later, straight into the folder before that. The copy runs in the app scope.
 */
package app.download2

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.ext.launchApp
import app.storage.UniqueFiles
import video.VideoFile

object VideoSaver {
    fun save(context: Context, video: VideoFile) {
        val resolver = context.applicationContext.contentResolver
        launchApp {
            val source = video.file
            val mimeType = video.metadataValue ?: "video/mp4"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, source.name)
                    put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                }
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return@launchApp
                resolver.openOutputStream(uri)?.use { out -> source.inputStream().use { it.copyTo(out) } }
            } else {
                @Suppress("DEPRECATION")
                val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                movies.mkdirs()
                source.copyTo(UniqueFiles.create(movies, source.name), overwrite = false)
            }
        }
    }
}
