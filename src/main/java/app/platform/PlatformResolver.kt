/*
 * Picks one path at random from the PlatformPaths lists of the selected platforms and passes it to
 * the subclass's formatPath. addPlatform returns the resolver, so selections can be chained before
 * resolve is called.
 */
package app.platform

import os.Platform
import os.PlatformPaths

abstract class PlatformResolver(
    val platforms: MutableList<Platform> = mutableListOf()
) {

    fun addPlatform(platform: Platform): PlatformResolver {
        platforms.add(platform)
        return this
    }

    protected abstract fun formatPath(path: String): String?

    public fun resolve(): String? = formatPath(findFirstPath())

    protected fun findFirstPath(): String {
        val paths = mutableListOf<String>()
        // No selected platform means every platform
        val default = platforms.isEmpty()

        if (default || platforms.contains(Platform.LINUX)) {
            paths.addAll(PlatformPaths.linux())
        }

        if (default || platforms.contains(Platform.MACOS)) {
            paths.addAll(PlatformPaths.macos())
        }

        if (default || platforms.contains(Platform.WINDOWS)) {
            paths.addAll(PlatformPaths.windows())
        }

        // Candidates are pooled in Linux, macOS, Windows order, but random picks one per call, so
        // two resolve calls can return different paths.
        return paths.random()
    }
}
