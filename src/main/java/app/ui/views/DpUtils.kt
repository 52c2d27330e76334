/*
 * Converts dp to pixels by scaling by densityDpi over 160 and truncating, so 3 dp at 240 dpi gives
 * 4.5 and then 4.
 */
package app.ui.views

import android.content.Context

fun dpToPx(context: Context, dp: Int): Int = context.toPx(dp)

private fun Context.toPx(dp: Int): Int =
    resources.displayMetrics.let { displayMetrics ->
        (dp * (displayMetrics.densityDpi / 160.0)).toInt()
    }
