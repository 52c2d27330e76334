package app.android

import android.net.Uri
import java.io.File

/** Returns a [File] for this URI's path, or null if it has none. */
internal fun Uri.toFile() = path?.let(::File)

internal fun String.stringToFile() = if (startsWith("/")) {
    File(this)
} else {
    parseUri().toFile()
}

fun File.fileToUri(): Uri = Uri.fromFile(this)

fun String.parseUri(): Uri = Uri.parse(this)
