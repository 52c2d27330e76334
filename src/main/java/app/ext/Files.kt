/*
 * Provides File helpers for streaming bytes out and collecting directory entries.
 */
package app.ext

import java.io.File
import java.io.OutputStream

/**
 * Only the input stream is closed; out stays open for the caller. The result is the number of
 * bytes copied.
 */
fun File.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    return inputStream().use { input ->
        input.copyTo(out, bufferSize)
    }
}

/** Adds the files of this directory to [paths]; `null` if it can't be listed. */
fun File.addFilesTo(paths: MutableCollection<File>): Boolean? {
    // listFiles returns null for a non-directory or on an I/O error, and an empty directory makes
    // addAll return false.
    val files = listFiles() ?: return null
    return paths.addAll(files)
}
