@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.bytes

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import okio.Segment
import java.io.EOFException

internal val EMPTY = "".encodeUtf8().toByteArray()

@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
    return if (newline > 0 && get(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1)
        skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1) // Skip the '\n'.
        result
    }
}

/**
 * Walks [options]' trie over the buffered bytes and returns the index of the matched option,
 * the longest matched prefix, or -1 if nothing matches. When [selectTruncated] is set, -2 is
 * returned if the buffered data ends before a match can be decided.
 */
fun Buffer.select(
        options: Options, selectTruncated: Boolean = false
): Int {
    val head = head ?: return if (selectTruncated) -2 else -1

    var s = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1
    var nextStep: Int
    var reference: Segment? = head

    loop@ while (true) {
        val scanOrSelect = trie[triePos++]

        val prefix = trie[triePos++]
        if (prefix != -1) {
            prefixIndex = prefix
        }

        if (reference == null) break
        if (scanOrSelect < 0) {
            // Scan through the segments, searching for a match.
            val scanEnd = triePos + scanOrSelect * -1

            while (true) {
                val b = s[pos++].toInt() and 0xff
                val selectChoice = trie[triePos++]

                // Fail as soon as we see a non-matching byte.
                if (b != selectChoice) return prefixIndex

                // We matched a term for b. Select it.
                val scanComplete = triePos == scanEnd

                // If we've reached the end of this segment, we need to read more.
                if (pos == limit) {
                    val next = reference!!.next!!
                    reference = next
                    s = next.data
                    pos = next.pos
                    limit = next.limit

                    if (next === head) {
                        // The data ran out before the scan completed.
                        if (!scanComplete) break@loop
                        reference = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Linear search the next byte.
            val b = s[pos++].toInt() and 0xff
            val selectChoiceEnd = triePos + scanOrSelect

            while (true) {
                if (triePos == selectChoiceEnd) return prefixIndex

                if (b == trie[triePos]) {
                    val selectIndex = triePos + scanOrSelect
                    nextStep = trie[selectIndex]

                    // If we've reached the end of this segment, we need to read more.
                    if (pos == limit) {
                        val next = reference!!.next!!
                        reference = next
                        s = next.data
                        pos = next.pos
                        limit = next.limit

                        if (next === head) {
                            reference = null
                        }
                    }
                    break
                }

                triePos++
            }
        }

        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    if (selectTruncated) return -2

    return prefixIndex
}
