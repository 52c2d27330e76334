/*
 * Wraps a Kotlin lambda as a View.OnClickListener and passes each clicked view to it.
 */
package app.android

import android.view.View

internal class ClickListenerAdapter(
        private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onClick.invoke(v)
    }
}
