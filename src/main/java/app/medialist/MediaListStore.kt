/*
 * Keeps one MediaList per page URL; forUrl creates the page's list on first use and gives null
 * for a null URL.
 */
package app.medialist

class MediaListStore {
    private val lists = LinkedHashMap<String, MediaList>()

    @Synchronized
    fun forUrl(url: String?): MediaList? {
        if (url == null) return null
        return lists.getOrPut(url) { MediaList(url) }
    }

    @Synchronized
    fun clear() {
        lists.clear()
    }
}
