/*
 * Reads a whole stream as text in the named character set.
 */
package streams

import java.io.InputStream
import java.nio.charset.Charset

object StreamUtils {
    fun readString(input: InputStream, charsetName: String): String =
        input.bufferedReader(Charset.forName(charsetName)).readText()
}
