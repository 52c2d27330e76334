/*
 * Bytes to be written out, held as one array.
 */
package app.bytes

class ByteArraySource(val bytes: ByteArray)
