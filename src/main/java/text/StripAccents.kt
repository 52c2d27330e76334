package text

import java.text.Normalizer

/** This text without its accents: "Café" becomes "Cafe". */
fun String.stripAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
