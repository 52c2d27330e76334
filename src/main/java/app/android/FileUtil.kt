/*
 * File helpers that create a file or directory only when the path is missing, and strip an
 * extension by renaming.
 */
package app.android

import java.io.File

fun File.createFileIfAbsent() = exists() || try {
    createNewFile()
} catch (e: Exception) {
    false
}

fun File.ensureDirectory() = exists() || mkdirs()

internal fun File.renameWithoutExtension(extension: String): File {
    val name = path.removeSuffix("." + extension)
    // For "a.txt" with "txt" the file is renamed to "a"; for "a.log" nothing is renamed and the
    // same File is returned.
    if (name == path) return this
    val result = File(name)
    renameTo(result)
    return result
}
