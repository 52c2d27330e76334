package app.ext

import java.io.File

/**
 * Converts a path or `file://` URI string to a [File].
 *
 * An optional `file://` prefix is removed first; if what remains is an
 * absolute path (starts with `/`), a [File] for it is returned.
 *
 * @return a [File] pointing to the local path, or `null` if the string is
 *         not an absolute path.
 */
fun String.toFile(): File? {
    val raw = this.removePrefix("file://")
    return if (raw.startsWith("/")) {
        File(raw)
    } else null
}
