/*
 * Removes accents from text: the text is decomposed (NFD) and its combining marks dropped, so
 * "Café" becomes "Cafe".
 */
package text

import java.text.Normalizer

private val combiningMarks = Regex("\\p{Mn}+")

fun String.stripAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(combiningMarks, "")
