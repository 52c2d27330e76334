/*
 * Keeps saved playback positions keyed by URL in the database repository. Writes and evictions run
 * through launchApp, while getEntry and removeEntry call the repository directly on the caller's
 * thread.
 */
package app.download2

import app.database.database
import app.ext.launchApp
import video.PlaybackState

object CacheManager {

    /**
     * The repository is fetched from the database on first use only.
     */
    private val cacheLazy = lazy { database.recordRepository() }

    private val cache get() = cacheLazy.value

    fun preload(url: String, pos: Long) = launchApp {
        cache.insertAll(PlaybackState(url, pos))
    }

    fun prefetch(url: String, pos: Long) = launchApp {
        // Launches a coroutine whose body only launches preload's own insert coroutine.
        preload(url, pos)
    }

    fun getEntry(url: String?): PlaybackState? {
        // A null or empty URL returns null without querying.
        return if (url?.isNotEmpty() == true) cache.findByUrl(url) else null
    }

    fun removeEntry(url: String) = cache.deleteById(url)

    fun evict(url: String) = launchApp {
        removeEntry(url)
    }
}
