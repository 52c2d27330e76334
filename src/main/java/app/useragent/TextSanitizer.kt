/*
 * Holds two independent helpers. An instance picks one registered PlatformResolver at random and
 * returns its resolve() output. The companion's normalizeAndStrip decomposes text with NFD and
 * then applies a pattern covering code units 0000–001F and 007F–FFFF. sanitizeDefault builds a
 * fresh instance on each call, so steps never accumulate across calls.
 */
package app.useragent

import app.platform.PlatformResolver
import app.steps.NormalizeStep
import app.steps.StripStep
import java.text.Normalizer

/**
 * Holds a list of string-producing steps and returns the output of one of
 * them, chosen at random, via [getResult].
 */
class TextSanitizer {
    /** Registered steps. */
    val steps: MutableList<PlatformResolver> = mutableListOf()

    /** Returns the result of a randomly chosen step. */
    fun getResult(): String {
        // random() picks uniformly and throws NoSuchElementException when steps is empty.
        return steps.random().resolve().orEmpty()
    }

    companion object {
        /** Regex matching ASCII control characters and non-ASCII code points. */
        private val controlCharsPattern: Regex =
            Regex("[\\u0000-\\u001f]|[\\u007f-\\uffff]")

        /** Registers the two default steps and returns the result of one of them. */
        fun sanitizeDefault(): String {
            val sanitizer = TextSanitizer()
            sanitizer.steps.add(NormalizeStep())
            sanitizer.steps.add(StripStep())
            return sanitizer.getResult()
        }

        /**
         * Normalizes Unicode (NFD) and removes characters outside the printable
         * ASCII range (strips accents and control characters).
         */
        fun normalizeAndStrip(value: String): String {
            // NFD first splits e.g. é into e plus U+0301, so the accent falls inside the pattern's
            // range while the base letter does not.
            val normalized = Normalizer.normalize(value, Normalizer.Form.NFD)
            return controlCharsPattern.replace(normalized, "")
        }
    }
}
