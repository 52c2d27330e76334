/*
 * What CacheFilter keeps per item key: the start time its fallback fetch gave and the item's episode.
 */
package app.cache.filter

class CacheEntry(val cachedStart: Long, val cachedEpisode: Int?)
