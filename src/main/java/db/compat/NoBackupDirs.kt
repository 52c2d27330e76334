/*
 * Returns the context's directory for files kept out of automatic backup.
 */
package db.compat

import android.content.Context
import java.io.File

object NoBackupDirs {
    @JvmStatic fun getNoBackupFilesDir(context: Context): File = context.noBackupFilesDir
}
