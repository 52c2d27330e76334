/*
 * Produces the app's user-agent string. getUserAgent asks the provider list through
 * readWebViewUserAgent, and only if that call throws does it build a browser-style string from
 * Build fields and the default locale. getSafeUserAgent passes whichever result through
 * TextSanitizer.normalizeAndStrip. Nothing is cached here, so every call reads the provider again.
 */
package app.useragent

import android.annotation.SuppressLint
import android.os.Build
import app.agents.SystemAgentSource
import app.agents.WebViewAgentSource
import app.platform.SafeContextReader
import app.utils.Context
import java.util.Locale

/**
 * Provides the application's user-agent string.
 *
 * Takes the user agent from the first provider and falls back to one
 * synthesized from the device and locale. [getSafeUserAgent] additionally
 * strips accents and characters outside printable ASCII.
 */
object UserAgent {
    /** Providers of the user agent, asked in order. */
    private val providers: List<SafeContextReader> = listOf(
        WebViewAgentSource,
        SystemAgentSource
    )

    /**
     * Builds a synthesized Android mobile user-agent from the current device
     * and locale information.
     */
    @SuppressLint("DefaultLocale")
    private fun buildUserAgent(): String {
        val locale = Locale.getDefault()
        // A locale with no country gives an empty region, so the segment then reads e.g. "en-".
        val region = locale.country.lowercase(Locale.ROOT)
        val language = locale.language.lowercase(Locale.ROOT)
        val deviceSegment = String.format(
            "Linux; U; Android %s; %s-%s; %s Build/%s",
            Build.VERSION.RELEASE,
            language,
            region,
            Build.MODEL,
            Build.ID
        )
        // Example: locale en_US, release 13, model M1 and ID ABC1 give "Mozilla/5.0 (Linux; U;
        // Android 13; en-us; M1 Build/ABC1) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0
        // Mobile Safari/534.30".
        return String.format(
            "Mozilla/5.0 (%s) AppleWebKit/%s (KHTML, like Gecko) Version/4.0 Mobile Safari/%s",
            deviceSegment,
            "534.30",
            "534.30"
        )
    }

    /** Raw, unsanitized user-agent. Falls back to the synthesized string. */
    @JvmStatic
    fun getUserAgent(): String {
        // source is null only when reading threw, because readWebViewUserAgent is declared to
        // return a non-null String.
        val source = try {
            readWebViewUserAgent()
        } catch (e: Exception) {
            null
        }
        return source ?: buildUserAgent()
    }

    /** Sanitized user-agent safe for use in HTTP headers. */
    @JvmStatic
    fun getSafeUserAgent(): String {
        return TextSanitizer.normalizeAndStrip(getUserAgent())
    }

    /**
     * Returns the first provider's user-agent string that can be read, with the WebView-specific
     * `; wv` marker removed.
     */
    private fun readWebViewUserAgent(): String {
        val context = Context
        // The sequence is lazy: a later provider is read only when the ones before it give null.
        val resolved = providers.asSequence()
            .mapNotNull { it.readSafely(context) }
            .first()
        // Every occurrence is removed, e.g. "(Linux; Android 13; wv)" becomes "(Linux; Android
        // 13)".
        return resolved.replace("; wv", "")
    }
}
