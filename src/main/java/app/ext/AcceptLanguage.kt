/*
 * Sets a single Accept-Language header on the builder, with its value taken from androidx.core.os
 * locale helpers.
 */
package app.ext

import ps.c0_2

/**
 * Adds an `Accept-Language` header to this request builder, built from the
 * default locale list.
 */
fun c0_2.a_2.addAcceptLanguage() {
    val locale = androidx.core.os.i_2.d().e()
    d("Accept-Language", locale)
}
