/*
 * Keeps the video repository in step with files on disk. Every public scan first drops entries
 * whose files are gone, along with their thumbnails, and then walks the given files. Each file
 * with a video format that is new, or still downloading without a thumbnail, has its metadata
 * read, gets a thumbnail at half its duration and is inserted.
 */
package app.media2

import app.database.database
import app.ext.addFilesTo
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.MediaInformation
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import logging.Logger
import media.format.MediaFormatLookup
import video.VideoFile

class MediaScanner {
    private val scanner by lazy { database.videoRepository() }

    private fun removeStale(path: String) {
        if (File(path).exists()) return
        scanner.removeByPath(path)
        ThumbnailCache.deleteThumbnail(path)
        Logger.log("Removing video $path...")
    }

    private fun isSupported(path: String): Boolean {
        val format = MediaFormatLookup.fromPath(path)
        return format?.isVideo ?: false
    }

    private fun needsScan(path: String): Boolean {
        // Not stored yet
        if (scanner.existsPath(path).not()) return true
        // Stored and still downloading: scan only while no thumbnail exists
        if (scanner.isDownloading(path)) return ThumbnailCache.hasThumbnail(path).not()
        return false
    }

    private fun logFinished() = Logger.log("Media scanning finished")

    private fun logStarted() {
        Logger.log("Media scanning started")
        // Stale-entry pruning happens here, so every public scan removes missing files before
        // adding new ones.
        scanner.getAll().forEach { video -> removeStale(video.path) }
    }

    private fun scanDirectory(directory: File, recursive: Boolean) {
        // Subdirectories reached through the queue are expanded into it while iterating
        val pool = ConcurrentLinkedQueue<File>()

        directory.addFilesTo(pool)
        // A ConcurrentLinkedQueue can be appended to during this for loop without a
        // ConcurrentModificationException.
        for (file in pool) {
            if (file.isDirectory && recursive) {
                file.addFilesTo(pool)
            }
            // Directories never reach scanFile; with recursive false, subdirectories are not
            // expanded.
            if (file.isFile) {
                scanFile(file)
            }
        }
    }

    private fun scanFile(file: File) {
        val path = file.path

        if (isSupported(path).not()) return
        if (needsScan(path).not()) return

        Logger.log("Scanning $path...")

        try {
            // Any exception from reading or storing metadata is caught and logged, so one bad file
            // does not stop the walk.
            val metadata = FFprobeKit.getMediaInformation(path).mediaInformation
            storeMetadata(metadata, file)
        } catch (e: Exception) {
            Logger.log("Failed to scan $path")
        }
    }

    private fun storeMetadata(metadata: MediaInformation, file: File) {
        val durationValue = metadata.duration?.toDoubleOrNull()
        // A null or non-numeric value counts as 0; "12.5" becomes 12500, and the thumbnail time is
        // then 6250.
        val duration = ((durationValue ?: 0.0).times(1000)).toLong()

        ThumbnailCache.saveThumbnail(file, duration / 2)

        val video = VideoFile(
            duration = duration,
            lastModified = file.lastModified(),
            path = file.path,
            title = file.nameWithoutExtension,
        )
        scanner.insertAll(video)
    }

    fun scanAll(paths: List<File>, recursive: Boolean) {
        logStarted()
        paths.forEach { base -> scanDirectory(base, recursive) }
        logFinished()
    }

    fun scanPath(path: File, recursive: Boolean = true) {
        scanAll(paths = listOf(path), recursive)
    }

    fun scanSingle(file: File) {
        logStarted()
        // The file must still pass the video-format and needsScan checks to be stored.
        scanFile(file)
        logFinished()
    }

}
