/*
 * Static call that attaches a Bundle of extras to a cursor.
 */
package db.compat

import android.database.Cursor
import android.os.Bundle

object CursorExtras {
    @JvmStatic fun applyExtras(cursor: Cursor, extras: Bundle) = cursor.setExtras(extras)
}
