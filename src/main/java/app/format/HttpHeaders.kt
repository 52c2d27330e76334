/*
 * A list of HTTP header entries in the order they were received, read by index.
 */
package app.format

class HttpHeaders(private val entries: List<Entry>) {

    fun entries(): List<Entry?> = entries

    class Entry(val name: String, private val value: String) {
        fun value(): String = value
    }
}
