/*
 * Wraps a URL in a span whose clicks go to a supplied callback instead of the default link
 * handling.
 */
package ui.links

import android.text.style.URLSpan
import android.view.View

/**
 * A URLSpan that hands its clicks to a callback
 */
class ClickableUrlSpan(
        /**
         * The URL to visit
         */
        url: String,
        private val onLinkClick: (String) -> Unit
) : URLSpan(url) {

    /**
     * Passes this span's URL to the callback; the inherited URLSpan click behaviour is never
     * invoked.
     */
    override fun onClick(view: View) {
        // Replaces the default link click handler
        onLinkClick(url)
    }
}
