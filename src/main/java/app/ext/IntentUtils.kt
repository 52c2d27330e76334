/*
 * Turns URL strings or URIs into ACTION_VIEW intents. firstResolvable tries intents in order,
 * stops at the first one IntentLauncher starts, and returns null if none starts.
 */
package app.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.android.parseUri
import app.android.tryStartActivity

fun viewIntentForUrl(url: String): Intent = buildViewIntent(uri = url.parseUri())

fun buildViewIntent(uri: Uri): Intent =
    Intent(Intent.ACTION_VIEW).setData(uri)

fun Sequence<Intent>.firstResolvable(context: Context): Intent? =
    find { it.tryStartActivity(context) }
