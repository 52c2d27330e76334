/*
 * Wraps one directory File and builds child paths, listings and subdirectories from it;
 * createSubdirectory returns a new wrapper nested under this one and creates it on disk before
 * returning it.
 */
package app.storage2

import java.io.File
import java.io.FileFilter

open class AppDirectory(
    private val directory: File
) {
    constructor(path: String, name: String) : this(File(path, name))

    fun getDirectory(): File {
        return directory
    }

    fun resolveFile(filename: String): File {
        return File(directory, filename)
    }

    fun listFiles(filter: FileFilter): List<File> {
        // File.listFiles returns null when the directory is missing or cannot be read, so that
        // case yields an empty list.
        return directory.listFiles(filter)?.toList().orEmpty()
    }

    fun resolvePath(filename: String): String {
        return resolveFile(filename).path
    }

    fun createSubdirectory(name: String): AppDirectory {
        val subdirectory = AppDirectory(pathString(), name)
        subdirectory.ensureExists()
        return subdirectory
    }

    fun pathString(): String {
        return directory.path
    }

    fun ensureExists(): Boolean {
        return directory.exists() || directory.mkdirs()
    }
}
