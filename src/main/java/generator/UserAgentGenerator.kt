/*
 * Builds a desktop browser user agent around the platform part the resolver picked.
 */
package generator

import app.platform.PlatformResolver

class UserAgentGenerator : PlatformResolver() {
    override fun formatPath(path: String): String =
        "Mozilla/5.0 ($path) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
}
