/*
 * App directory rooted at cacheDir, whose downloads subdirectory is created on first access only.
 */
package app.storage

import app.storage2.AppDirectory

object DownloadCache : AppDirectory(cacheDir) {
    val downloads by lazy { createSubdirectory("downloads") }
}
