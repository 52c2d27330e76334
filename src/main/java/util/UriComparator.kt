/*
 * Compares two URI strings by parsing both and delegating to the sameHostAndPath extension.
 */
package util

import android.net.Uri
import app.ext.sameHostAndPath

object UriComparator {
    fun urisEqual(first: String, second: String): Boolean {
        return Uri.parse(first).sameHostAndPath(Uri.parse(second))
    }
}
