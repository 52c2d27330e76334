/*
 * Stand-in for the Toolbar of splitties' views-appcompat, which no registry serves: AppCompat's
 * Toolbar, built with the theme's toolbar style.
 */
package splitties.views.appcompat

import android.content.Context
import android.util.AttributeSet

class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr)
