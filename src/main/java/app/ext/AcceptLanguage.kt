/*
 * Sets a single Accept-Language header on the builder, with its value taken from androidx.core.os
 * locale helpers.
 */
package app.ext

import okhttp3.Request

/**
 * Adds an `Accept-Language` header to this request builder, built from the
 * default locale list.
 */
fun Request.Builder.addAcceptLanguage() {
    val locale = androidx.core.os.LocaleListCompat.getDefault().toLanguageTags()
    header("Accept-Language", locale)
}
