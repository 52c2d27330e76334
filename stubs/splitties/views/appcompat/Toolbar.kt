/*
 * Stand-in for splitties' views-appcompat Toolbar (not served): AppCompat's Toolbar under the name
 * the layouts and bindings use.
 */
package splitties.views.appcompat

import android.content.Context
import android.util.AttributeSet

class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr)
