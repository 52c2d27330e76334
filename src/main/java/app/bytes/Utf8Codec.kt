package app.bytes

import okio.BufferedSink

/**
 * Returns the number of UTF-16 chars needed for the first [codePointCount] code points of the
 * UTF-8 bytes [s]. See [utf8LengthUpTo].
 */
fun utf8Length(s: ByteArray, codePointCount: Int): Int {
    return utf8LengthUpTo(s, codePointCount)
}

internal val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Returns the number of UTF-16 chars needed for the first [codePointCount] code points decoded
 * from the UTF-8 bytes [s], or for all of them if there are fewer.
 *
 * Returns -1 if a malformed sequence, a control character other than '\n' and '\r', or U+FFFD
 * comes before that.
 */
private fun utf8LengthUpTo(s: ByteArray, codePointCount: Int): Int {
    val length = s.size
    var i = 0
    var charCount = 0
    var c = 0
    while (i < length) {
        val b1 = s[i].toInt()
        if (b1 >= 0) {
            // One-byte form (ASCII).
            if (c == codePointCount) return charCount
            // Control characters other than newlines, and the replacement character, are rejected.
            if (b1 != '\n'.code && b1 != '\r'.code && (b1 in 0..31 || b1 in 127..159) || b1 == 0xfffd) {
                return -1
            }
            charCount += if (b1 < 0x10000) 1 else 2
            c++
            i++

            // Quickly scan for more ASCII.
            while (i < length) {
                val b2 = s[i].toInt()
                if (b2 < 0) break
                i++

                if (c == codePointCount) return charCount
                if (b2 != '\n'.code && b2 != '\r'.code && (b2 in 0..31 || b2 in 127..159) || b2 == 0xfffd) {
                    return -1
                }
                charCount += if (b2 < 0x10000) 1 else 2
                c++
            }
            continue
        }

        if (b1 shr 5 == -2) {
            // Two-byte form: 110xxxxx.
            if (length <= i + 1) {
                if (c == codePointCount) return charCount
                return -1
            }

            // Make sure the next byte is a continuation byte.
            val b2 = s[i + 1].toInt()
            if ((b2 and 0xc0) != 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            val cp = b2 xor 0xf80 xor (b1 shl 6)

            // Overlong encoding.
            if (cp < 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            if (c == codePointCount) return charCount
            if (cp != '\n'.code && cp != '\r'.code && (cp in 0..31 || cp in 127..159) || cp == 0xfffd) {
                return -1
            }
            charCount += if (cp < 0x10000) 1 else 2
            i += 2
        } else if (b1 shr 4 == -2) {
            // Three-byte form: 1110xxxx.
            if (length <= i + 2) {
                if (c == codePointCount) return charCount
                return -1
            }

            val b2 = s[i + 1].toInt()
            if ((b2 and 0xc0) != 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            val b3 = s[i + 2].toInt()
            if ((b3 and 0xc0) != 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            val cp = b3 xor 0xfffe1f80.toInt() xor (b2 shl 6) xor (b1 shl 12)

            // Overlong encoding.
            if (cp < 0x800) {
                if (c == codePointCount) return charCount
                return -1
            }

            // Surrogate range.
            if (cp in 0xd800..0xdfff) {
                if (c == codePointCount) return charCount
                return -1
            }

            if (c == codePointCount) return charCount
            if (cp != '\n'.code && cp != '\r'.code && (cp in 0..31 || cp in 127..159) || cp == 0xfffd) {
                return -1
            }
            charCount += if (cp < 0x10000) 1 else 2
            i += 3
        } else if (b1 shr 3 == -2) {
            // Four-byte form: 11110xxx.
            if (length <= i + 3) {
                if (c == codePointCount) return charCount
                return -1
            }

            val b2 = s[i + 1].toInt()
            if ((b2 and 0xc0) != 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            val b3 = s[i + 2].toInt()
            if ((b3 and 0xc0) != 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            val b4 = s[i + 3].toInt()
            if ((b4 and 0xc0) != 0x80) {
                if (c == codePointCount) return charCount
                return -1
            }

            val cp = b4 xor 0x381f80 xor (b3 shl 6) xor (b2 shl 12) xor (b1 shl 18)

            // Above the Unicode range.
            if (cp > 0x10ffff) {
                if (c == codePointCount) return charCount
                return -1
            }

            // Surrogate range.
            if (cp in 0xd800..0xdfff) {
                if (c == codePointCount) return charCount
                return -1
            }

            // Overlong encoding.
            if (cp < 0x10000) {
                if (c == codePointCount) return charCount
                return -1
            }

            if (c == codePointCount) return charCount
            if (cp != '\n'.code && cp != '\r'.code && (cp in 0..31 || cp in 127..159) || cp == 0xfffd) {
                return -1
            }
            charCount += if (cp < 0x10000) 1 else 2
            i += 4
        } else {
            if (c == codePointCount) return charCount
            return -1
        }
        c++
    }
    return charCount
}

/**
 * Writes [byteCount] bytes of [source], starting at [offset], to [sink].
 */
fun writeBytes(source: ByteArraySource, sink: BufferedSink, offset: Int, byteCount: Int) {
    sink.write(source.bytes, offset, byteCount)
}

/** Returns the value of the hexadecimal digit [c]. */
fun hexDigitValue(c: Char): Int {
    return parseHexDigit(c)
}

private fun parseHexDigit(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
