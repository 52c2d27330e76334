/*
 * Returns the value of the header entry at index, or null when get yields no entry.
 */
package app.utils

import app.format.HttpHeaders

fun HttpHeaders.readHeaderValue(index: Int): String? = entries().get(index)?.value()
