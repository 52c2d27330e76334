/*
 * Produces a Windows desktop user agent string by setting up a new generator through the
 * PlatformResolver builder chain.
 */
package app.web

import app.platform.PlatformResolver
import os.Platform
import generator.UserAgentGenerator

/** User Agent generation utilities */
object UserAgent {

    /** Creates a new UserAgentGenerator instance */
    private fun createUserAgentGenerator(): PlatformResolver =
        UserAgentGenerator()

    /**
     * Generates a desktop user agent string
     * @return User agent string for desktop Windows
     */
    fun getUserAgent(): String {
        // Each call builds a new generator, so platform settings never carry over between calls.
        return createUserAgentGenerator()
            .addPlatform(Platform.WINDOWS)
            .resolve().orEmpty()
    }
}
