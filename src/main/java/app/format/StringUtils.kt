/*
 * String checks the Java code calls statically; they hand on to the Kotlin standard library.
 */
package app.format

object StringUtils {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()
}
