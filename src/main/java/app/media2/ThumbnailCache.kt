/*
 * Keeps one JPEG thumbnail per media path in a thumbnails directory under DownloadCache, named
 * from the path's hash code, by handing CommandOption arguments plus the output path to FFmpegKit.
 */
package app.media2

import app.android.createFileIfAbsent
import app.android.ensureDirectory
import app.media.args.CommandOption
import app.media.headers.toCommandLineArgs
import app.storage.DownloadCache
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File

object ThumbnailCache {
    private val thumbnailDir = DownloadCache.resolvePath("thumbnails")

    val cacheDir: File
        get() = File(thumbnailDir)

    fun saveThumbnail(file: File, time: Long): Boolean {
        return try {
            // check throws IllegalStateException when the directory or the .nomedia file cannot be
            // created, and the catch turns that into false.
            check(isCacheReady())

            val output = thumbnailFile(file.path)
            val args = listOf(
                CommandOption("ss", (time / 1000).toString()),
                CommandOption("i", file.path),
                CommandOption("vframes", "1"),
                CommandOption("q:v", "5"),
            ).toCommandLineArgs()

            val command = ArrayList<String>().apply {
                addAll(args)
                add(output.path)
            }

            FFmpegKit.executeWithArguments(command.toTypedArray())

            // true only means ffmpeg returned without throwing; the output file is not inspected.
            true
        } catch (error: Exception) {
            false
        }
    }

    fun isCacheReady(): Boolean {
        // Create the cache directory
        if (cacheDir.ensureDirectory().not()) {
            return false
        }

        // Hide thumbnails from Gallery
        val noMedia = File(cacheDir, ".nomedia")

        return noMedia.createFileIfAbsent()
    }

    fun deleteThumbnail(path: String): Boolean {
        return thumbnailFile(path).delete()
    }

    fun hasThumbnail(path: String): Boolean {
        return thumbnailFile(path).exists()
    }

    fun thumbnailFile(path: String): File {
        return File(cacheDir, thumbnailName(path))
    }

    fun thumbnailName(path: String): String {
        // hashCode is an Int and may be negative, giving names such as "-42.jpg"; paths with equal
        // hash codes share one file.
        return "${path.hashCode()}.jpg"
    }
}
