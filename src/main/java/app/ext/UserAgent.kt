/*
 * Caches the sanitized user agent for the rest of the process.
 */
package app.ext

import app.useragent.UserAgent

/**
 * Lazily-initialized, sanitized user-agent string retrieved from [UserAgent].
 * Safe for use in HTTP headers.
 */
private val userAgentString by lazy {
    // This is computed on first access only, so later locale changes are not reflected.
    UserAgent.getSafeUserAgent()
}

/** The application's sanitized user-agent string. */
val userAgent get() = userAgentString
