/*
 * Builds chooser intents for composing an email and for viewing a URI, and starts the latter
 * through IntentLauncher, returning its Boolean result.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.android.tryStartActivity

object IntentHelper {
    fun createEmailIntent(addresses: Array<String>, subject: String): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SENDTO).apply {
            // A bare mailto: URI with ACTION_SENDTO limits matches to email apps, while recipients
            // and subject travel as extras.
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        },
        null
    )

    fun openUri(context: Context, uri: Uri): Boolean {
        return Intent.createChooser(Intent(Intent.ACTION_VIEW).setData(uri), null).tryStartActivity(context)
    }

    fun openUrl(context: Context, url: String) = openUri(context, url.toUri())
}
