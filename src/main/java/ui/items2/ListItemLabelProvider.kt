/*
 * Makes video items searchable by their media name alone.
 */
package ui.items2

import app.search.ItemTextFilter
import app.ui.items.VideoItem

class ListItemLabelProvider : ItemTextFilter<VideoItem>(){

    /**
     * Returns the searchable text of an item
     */
    override fun getSearchText(item: VideoItem) = item.media.name.orEmpty()
}
