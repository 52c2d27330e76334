/*
 * Describes an icon font: its resource, a key-to-Icon lookup, and a typeface that falls back to
 * the default when loading fails.
 */
package app.icons

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.res.CommonApplication

interface IconFont {
	val fontRes: Int
	val rawTypeface: Typeface
		get() = runCatching { ResourcesCompat.getFont(CommonApplication.getInstance(), fontRes) }.getOrNull() ?: Typeface.DEFAULT
	val mappingPrefix: String
	fun getIcon(key: String): Icon
}
