package app.ext

import android.net.Uri

/**
 * Extension utilities for working with [Uri]
 */

/** Checks whether the scheme of this [Uri] starts with the given [scheme]. */
fun Uri.hasScheme(scheme: String): Boolean =
    this.scheme?.startsWith(scheme) ?: false

/** Compares two [Uri]s based on their [Uri.host] and [Uri.path] values. */
fun Uri.sameHostAndPath(url: Uri): Boolean =
    host == url.host && path == url.path
