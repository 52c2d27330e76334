/*
 * The string-resource and string overloads both funnel into the Uri overload. That overload builds
 * and launches the tab with a color resolved from the theme's colorPrimary.
 */
package app.ext

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.android.getThemeColor
import app.android.parseUri
import com.ralrenor.R

/**
 * Opens the URL from the given string resource in a custom tab.
 */
fun Context.openUrl(@StringRes linkResId: Int): Boolean = openUrl(getString(linkResId))

/**
 * Opens the given URL in a custom tab.
 */
fun Context.openUrl(urlString: String) : Boolean = openUrl(urlString.parseUri())

/**
 * Opens the given [uri] in a custom tab.
 *
 * @return `true` if the URL was opened successfully, `false` otherwise.
 */
fun Context.openUrl(uri: Uri): Boolean {
    // Any exception while building or launching yields false; true means the launch call returned
    // without throwing.
    return try {
        val intent = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(getThemeColor(R.attr.colorPrimary))
            .build()

        CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(intent)
            .setShowTitle(true)
            .build()
            .launchUrl(this, uri)
        true
    } catch (e: Exception) {
        false
    }
}
