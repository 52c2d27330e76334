/*
 * Clean-up steps for a platform part picked by PlatformResolver: NormalizeStep decomposes accents
 * (NFD), StripStep also drops what is not printable ASCII.
 */
package app.steps

import app.platform.PlatformResolver
import app.useragent.TextSanitizer
import java.text.Normalizer

class NormalizeStep : PlatformResolver() {
    override fun formatPath(path: String): String = Normalizer.normalize(path, Normalizer.Form.NFD)
}

class StripStep : PlatformResolver() {
    override fun formatPath(path: String): String = TextSanitizer.normalizeAndStrip(path)
}
