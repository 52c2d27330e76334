/*
 * Stores a dimension as pixels, dp or a dimension resource and converts it to pixels when
 * resolved.
 */
package app.ui.views

import android.content.Context

open class DimensionValue {

    companion object DEFAULT {
        /**
         * Only the dp slot is set, so resolve converts it with the context's density on each call.
         */
        fun fromDp(dp: Int): DimensionValue {
            return DimensionValue()
                .apply {
                    setDp(dp)
                }
        }
    }

    // Int.MIN_VALUE marks a value that is not set
    private var resolvedPx: Int = Int.MIN_VALUE
    private var dpValue: Int = Int.MIN_VALUE
    private var resourceId: Int = Int.MIN_VALUE

    open fun resolve(ctx: Context): Int {
        return when {
            // Pixels are checked first, then dp, then the resource. With nothing set, the result
            // is 0.
            resolvedPx != Int.MIN_VALUE -> resolvedPx
            dpValue != Int.MIN_VALUE -> dpToPx(ctx, dp = dpValue)
            resourceId != Int.MIN_VALUE -> ctx.getResources().getDimensionPixelSize(resourceId)
            else -> 0
        }
    }

    fun setDp(dp: Int) {
        dpValue = dp
    }
}
