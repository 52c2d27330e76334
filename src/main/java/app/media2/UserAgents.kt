/*
 * Reads and fills the User-Agent entry of header maps. An explicit desktop flag always overwrites
 * the entry, while a null flag passes the default agent to MapUtil.putIfNotBlank.
 */
package app.media2

import app.android.putIfNotBlank
import app.ext.userAgent
import app.web.UserAgent

object UserAgents {
    private fun userAgentFor(desktop: Boolean?): String {
        // Only true selects UserAgent.getUserAgent(); false and null both fall back to
        // defaultUserAgent().
        return if (desktop == true) UserAgent.getUserAgent() else userAgent
    }

    fun getUserAgent(headers: Map<String, String>?): String? {
        return headers?.get("User-Agent")
    }

    fun applyUserAgent(headers: MutableMap<String, String>?, desktop: Boolean? = null) {
        // A null map is ignored without error.
        if (headers == null) return
        setUserAgent(headers, desktop)
    }

    fun setUserAgent(headers: MutableMap<String, String>, desktop: Boolean?) {
        if (desktop != null) {
            headers["User-Agent"] = userAgentFor(desktop)
        } else {
            headers.putIfNotBlank("User-Agent", userAgent, false)
        }
    }
}
