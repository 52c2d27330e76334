/*
 * Describes something downloaded from a url and derives its cache file, its URI and whether that
 * URI points at local storage.
 */
package app.download4

import android.content.ContentResolver
import android.net.Uri
import app.android.fileToUri
import app.android.parseUri
import app.ext.toFile
import java.io.File

interface Downloadable {

    val url: String

    val cacheFile: File?
        get() = url.toFile()

    /**
     * Plain paths, which parse with no scheme, and file URIs count as local, while content and
     * network URIs do not. Because uri prefers file, a non-null file decides this.
     */
    val isLocalFile: Boolean
        get() = uri.let { uri -> uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE }

    val file: File?
        get() = url.toFile()

    // uri of the file when there is one, otherwise the parsed url
    val uri: Uri
        get() = file?.let { file -> file.fileToUri() }
            ?: url.parseUri()
}
