/*
 * Detaches a view from a ViewGroup parent; with any other parent or none it returns null.
 */
package app.android

import android.view.View
import android.view.ViewGroup

internal fun View.removeFromParent() =
        (parent as? ViewGroup)?.removeView(this)
