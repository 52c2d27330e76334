/*
 * Decides whether media is blocked by matching the host of its url or its origin against a list of
 * patterns.
 */
package app.media2

import android.net.Uri
import app.media3.Media

object BlockedHosts {
    private val blockedHosts: List<Regex> = ArrayList()

    fun isBlocked(media: Media): Boolean {
        return isBlockedHost(media.url) || isBlockedHost(media.getOrigin())
    }

    fun isBlockedHost(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val host = Uri.parse(url).host
        if (host.isNullOrEmpty()) return false
        // Regex.matches requires the whole host to match, not just a part of it.
        return blockedHosts.any { it.matches(host) }
    }
}
