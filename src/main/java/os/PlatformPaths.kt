/*
 * The platform part of desktop browser user agents, per operating system.
 */
package os

object PlatformPaths {
    fun linux() = listOf("X11; Linux x86_64", "X11; Ubuntu; Linux x86_64")

    fun macos() = listOf("Macintosh; Intel Mac OS X 10_15_7", "Macintosh; Intel Mac OS X 13_5")

    fun windows() = listOf("Windows NT 10.0; Win64; x64", "Windows NT 10.0; WOW64")
}
