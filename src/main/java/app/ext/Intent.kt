/*
 * The string-resource and string overloads both funnel into the Uri overload. That overload builds
 * and launches the tab with a color resolved from the theme's colorPrimary.
 */
package app.ext

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import app.R
import app.android.ThemeUtil
import app.android.UriUtil

/**
 * Opens the URL from the given string resource in a custom tab.
 */
fun Context.openUrl(@StringRes linkResId: Int): Boolean = openUrl(getString(linkResId))

/**
 * Opens the given URL in a custom tab.
 */
fun Context.openUrl(urlString: String) : Boolean = openUrl(UriUtil.toUri(urlString))

/**
 * Opens the given [uri] in a custom tab.
 *
 * @return `true` if the URL was opened successfully, `false` otherwise.
 */
fun Context.openUrl(uri: Uri): Boolean {
    // Any exception while building or launching yields false; true means the launch call returned
    // without throwing.
    return try {
        val intent = p.a_2.a_3()
            .b(ThemeUtil.resolveColor(this, R.attr.colorPrimary))
            .a()

        p.d_2.a_2()
            .b(intent)
            .e(true)
            .a()
            .a(this, uri)
        true
    } catch (e: Exception) {
        false
    }
}
