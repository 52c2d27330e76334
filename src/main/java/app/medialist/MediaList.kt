/*
 * The media found for one page: a list kept in the order found, where a URL already present is
 * not added again.
 */
package app.medialist

import app.media3.Media

class MediaList(val url: String) {
    val items = ArrayList<Media>()

    fun isEmpty() = items.isEmpty()

    @Synchronized
    fun addAll(list: List<Media>) {
        list.distinctBy { it.url }.filter { media -> items.none { it.url == media.url } }
            .forEach { items.add(it) }
    }
}
