/*
 * Keeps a nullable uri and passes it, with the given context, through the d_2.a_2().a().a call
 * chain.
 */
package app.action

import android.content.Context
import android.net.Uri
import app.config.ConfigurableBase
import p.d_2

class OpenUriAction : ConfigurableBase() {

    private var uri: Uri? = null

    fun openUri(context: Context) {
        d_2.a_2().a().a(context, uri)
    }
}
