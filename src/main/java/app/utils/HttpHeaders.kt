/*
 * A null-tolerant header lookup by index; a null receiver yields null.
 */
package app.utils

import app.format.HttpHeaders

fun HttpHeaders?.getHeaderValue(index: Int): String? = this?.readHeaderValue(index)
