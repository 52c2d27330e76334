/*
 * Keeps a nullable uri and opens it, with the given context, in a custom tab.
 */
package app.action

import android.content.Context
import android.net.Uri
import app.config.ConfigurableBase
import androidx.browser.customtabs.CustomTabsIntent

class OpenUriAction : ConfigurableBase() {

    private var uri: Uri? = null

    fun openUri(context: Context) {
        CustomTabsIntent.Builder().build().launchUrl(context, uri!!)
    }
}
