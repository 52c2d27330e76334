/*
 * Matches items against a text query, ignoring accents and case. A null or empty query matches
 * every item. Otherwise an item matches when any of its search texts contains the query, for
 * example "Cafe" matches "Café au lait".
 */
package app.search

import com.mikepenz.fastadapter.IItem
import text.stripAccents

/**
 * A filter for filtering items of type [Item] based on text search.
 * The [getSearchText] method should be implemented to provide the text to search for
 */
abstract class ItemTextFilter<Item: IItem<*>>: (Item, CharSequence?) -> Boolean {

    protected open fun getSearchTexts(item: Item): List<String> {
        return listOf(getSearchText(item))
    }

    override fun invoke(item: Item, query: CharSequence?): Boolean {
        query?.takeIf { it.isNotEmpty() } ?: return true
        val filter = query.toString().stripAccents().lowercase()
        val searchTexts = getSearchTexts(item).map { it.stripAccents().lowercase() }
        // An override that returns no texts makes the item fail every non-empty query.
        if (searchTexts.isNotEmpty()) {
            return searchTexts.any { it.contains(filter) }
        }
        return false
    }

    protected abstract fun getSearchText(item: Item): String
}
