/*
 * An activity that shows a toolbar its fragments may adjust.
 */
package app.host

import androidx.appcompat.widget.Toolbar

interface ToolbarHost {
    val toolbar: Toolbar?
}
