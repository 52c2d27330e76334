/*
 * Insets that views drawn behind the system bars must leave free.
 */
package insets

import android.content.Context

object WindowInsetsUtil {

    /**
     * The status bar's height when the view is drawn behind it, otherwise 0.
     */
    fun topInset(context: Context, behindStatusBar: Boolean): Int {
        if (!behindStatusBar) return 0
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
