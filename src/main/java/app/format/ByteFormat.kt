/*
 * Formats a byte as unsigned, e.g. -1 gives "ff" in radix 16.
 */
package app.format

fun Byte.toRadixString(radix: Int): String = toInt().and(0xff).toString(radix)
