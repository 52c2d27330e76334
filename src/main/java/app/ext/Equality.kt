package app.ext

/**
 * Determines if the receiver object is “any of” the provided [values] by
 * checking for equality with each candidate using [Any.equals].
 *
 * This is a null-safe, variance-friendly membership check that compares using
 * structural equality (`==`), not reference equality (`===`).
 *
 * ```
 * "jpg".isAnyOf("jpg", "png")      // true
 * 200.isAnyOf(200, 300)            // true
 * "gif".isAnyOf("jpg", "png")      // false
 * ```
 *
 * @param values The candidate values to compare against.
 * @return `true` if any element in [values] is equal to this receiver; `false` otherwise.
 */
fun <T> T.isAnyOf(vararg values: T): Boolean = values.any { it == this }
