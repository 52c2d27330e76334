/*
 * Incoming items are queued, then drained under a mutex and split by subtitle. Matched items are
 * reconciled against an in-memory cache of start times per key. The remaining items are fetched
 * together in one list.
 */
package app.cache.filter

import app.batch.Batch
import app.media7.MediaItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * Filters queued [MediaItem]s before they are handed to [fetcher].
 *
 * Items whose subtitle is not in [rules] go to [fetcher] directly.
 * Items whose subtitle is in [rules]:
 *
 *  1. go to [fetcher] as well when they have no cache key;
 *  2. are dropped when the cache holds an entry whose absolute episode
 *     is not larger than theirs;
 *  3. otherwise (with the cached start time, if an entry exists) are
 *     passed to [fallbackFetcher]; a positive result is cached and
 *     counted.
 */
class CacheFilter(
    private val rules: List<String>,
    private val fetcher: suspend (List<MediaItem>) -> Unit,
    private val fallbackFetcher: suspend (MediaItem) -> Long?,
) {
    private val batch = Batch(ArrayList<MediaItem>())
    // key = title + url + episode
    private val cache = LinkedHashMap<String, CacheEntry>()
    /**
     * Serializes draining, so cache, a plain LinkedHashMap, is only read and written by one load
     * at a time.
     */
    private val mutex = Mutex()

    /**
     * Queues [events], then processes everything queued so far.
     *
     * @return the number of items cached by [fallbackFetcher] plus the
     *   number of items passed to [fetcher]; 0 when nothing was queued.
     */
    suspend fun load(events: List<MediaItem>): Int {
        // Adding happens outside the lock, so one load may drain items another caller queued. That
        // caller then takes an empty list and returns 0.
        batch.add(events)
        return mutex.withLock {
            val taken = batch.take()
            if (taken.isEmpty()) return@withLock 0
            val upserted = AtomicInteger()
            val matched = taken.filter { it.subtitle in rules }
            val filtered = taken.filter { it.subtitle !in rules }.toMutableList()
            matched.forEach { event ->
                val key = event.cacheKey() ?: run {
                    // return@forEach acts as a continue: a keyless item joins the fetched list and
                    // skips the cache.
                    filtered += event
                    return@forEach
                }
                // Null means the cached episode is not larger in absolute value, for example event
                // 5 against cached 5. The item is then dropped and counted nowhere.
                val candidate = applyCached(event) ?: return@forEach
                val baseline = fallbackFetcher(candidate)
                // A null or non-positive baseline leaves the cache untouched, and the item is then
                // neither cached nor fetched.
                if (baseline != null && baseline > 0L) {
                    upserted.incrementAndGet()
                    // The entry stores the event's own episode; the copy differs from the event
                    // only in startTime.
                    cache[key] = CacheEntry(baseline, event.episode)
                }
            }
            // fetcher is called once per non-empty drain, even with an empty list when every item
            // matched a rule.
            fetcher(filtered)
            // For example, two items cached and three passed to fetcher give 5.
            upserted.addAndGet(filtered.size)
        }
    }

    /**
     * Applies the cached entry to a single event: when the event's
     * absolute episode is smaller than the cached one, the event gets
     * the cached start time, else null is returned. Returns the event
     * unchanged when it has no cache key, no cache entry exists or
     * either episode is null.
     */
    private fun applyCached(event: MediaItem): MediaItem? {
        val key = event.cacheKey() ?: return event
        val cached: CacheEntry = cache[key] ?: return event
        val episode = event.episode
        val cachedEpisode = cached.cachedEpisode
        if (episode == null || cachedEpisode == null) return event
        // Example: episode -2 against cached 5 gives 2 < 5, so the copy takes the cached start;
        // episode 7 against cached 5 returns null.
        return if (abs(episode) < abs(cachedEpisode)) event.copy(startTime = cached.cachedStart) else null
    }

    /** Null when the title is null or blank. */
    private fun MediaItem.cacheKey(): String? {
        val name = title?.takeUnless { it.isBlank() } ?: return null
        // The parts are joined without separators: title Show, url u and episode 3 give Showu3,
        // and a null episode appends the text null.
        return name + url + episode
    }
}
