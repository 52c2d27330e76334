/*
 * Converts the case of a string's leading letters. Each function can either look only at ASCII
 * capitals A–Z or use the platform's Unicode case rules. lowerCamelCase relies on the private
 * isUpperAt and lowercase helpers so that both paths follow the same asciiOnly choice.
 */
package app.text.casing

object CaseConverter {
    fun capitalize(s: String): String {
        if (s.isEmpty()) return s
        val first = s[0]
        return if (first in 'a'..'z') first.uppercaseChar() + s.substring(1) else s
    }

    fun decapitalize(s: String): String {
        if (s.isEmpty()) return s
        val first = s[0]
        return if (first in 'A'..'Z') first.lowercaseChar() + s.substring(1) else s
    }

    // Lowers a leading run of capitals but keeps the last one before a lowercase letter,
    // e.g. "URLParser" -> "urlParser".
    fun lowerCamelCase(s: String, asciiOnly: Boolean): String {
        // An empty string, or one that does not start with a capital under the chosen rule, is
        // returned unchanged.
        if (s.isEmpty() || !isUpperAt(s, 0, asciiOnly)) return s

        if (s.length != 1 && isUpperAt(s, 1, asciiOnly)) {
            // The index here is never 0, because index 0 is already known to be a capital.
            val firstLower = s.indices.firstOrNull { index -> !isUpperAt(s, index, asciiOnly) }
            return if (firstLower != null) {
                val i = firstLower - 1
                lowercase(s.substring(0, i), asciiOnly) + s.substring(i)
            } else {
                // When the string has no lowercase letter at all, every character is lowered, so
                // "AB" becomes "ab".
                lowercase(s, asciiOnly)
            }
        }

        // A single leading capital is lowered on its own, so "Abc" becomes "abc".
        return if (asciiOnly) {
            decapitalize(s)
        } else {
            s[0].lowercaseChar() + s.substring(1)
        }
    }

    private fun isUpperAt(s: String, index: Int, asciiOnly: Boolean): Boolean {
        val c = s[index]
        return if (asciiOnly) c in 'A'..'Z' else c.isUpperCase()
    }

    private fun lowercase(s: String, asciiOnly: Boolean): String {
        return if (asciiOnly) {
            toLowerAscii(s)
        } else {
            s.lowercase()
        }
    }

    fun toLowerAscii(s: String): String {
        // Only A–Z are lowered, so non-ASCII capitals such as 'É' pass through unchanged.
        return buildString(s.length) {
            for (i in s.indices) {
                var c = s[i]
                if (c in 'A'..'Z') c = c.lowercaseChar()
                append(c)
            }
        }
    }
}
