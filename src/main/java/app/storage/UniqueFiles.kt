/*
 * Picks a file name in a directory that nothing uses yet: "name.ext", else "name (1).ext",
 * "name (2).ext" ... A name counts as used when the file exists, or the file with any of the given
 * extensions appended, like the ".tmp" a download is written to before it completes.
 */
package app.storage

import java.io.File

object UniqueFiles {

    fun create(directory: File, name: String, vararg extension: String): File {
        val base = name.substringBeforeLast('.')
        val suffix = name.substring(base.length)
        var file = File(directory, name)
        var n = 1
        while (file.exists() || extension.any { File("${file.path}.$it").exists() }) {
            file = File(directory, "$base ($n)$suffix")
            n++
        }
        return file
    }
}
