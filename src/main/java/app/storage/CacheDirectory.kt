/*
 * Uses the app's external files directory, or internal files storage when getExternalFilesDir
 * returns null. The value is computed once, at initialization.
 */
package app.storage

import app.res.CommonApplication
import java.io.File

val cacheDir: File = run {
    val context = CommonApplication.getInstance()
    context.getExternalFilesDir(null) ?: context.getFilesDir()
}
