/*
 * Turns URL strings or URIs into ACTION_VIEW intents. firstResolvable tries intents in order,
 * stops at the first one IntentLauncher starts, and returns null if none starts.
 */
package app.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.android.IntentLauncher
import app.android.UriUtil

fun viewIntentForUrl(url: String): Intent = buildViewIntent(uri = UriUtil.parseUri(url))

fun buildViewIntent(uri: Uri): Intent =
    Intent(Intent.ACTION_VIEW).setData(uri)

fun Sequence<Intent>.firstResolvable(context: Context): Intent? =
    find { IntentLauncher.tryStartActivity(it, context) }
