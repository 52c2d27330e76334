/*
 * Chooses the search engine implementation from the stored web search preference.
 */
package app.web

import app.prefs.PreferenceStore
import com.ralrenor.R
import search.DefaultSearch
import search.GoogleSearch
import search.YandexSearch
import searchengine.SearchEngine

object SearchEngineProvider {

    /**
     * Retrieves the search engine preference.
     */
    private fun getSearchEngine(): String? =
        PreferenceStore.getStringRes(R.string.prefWebSearch, null)

    /**
     * Returns the appropriate [SearchEngine] implementation based on the selected preference.
     *
     * @return An implementation of [SearchEngine].
     */
    fun getSearchProvider(): SearchEngine {
        // The preference is read on each call, so a change takes effect at once; any value other
        // than "google" or "yandex" maps to DefaultSearch.
        return when (getSearchEngine()){
            "google" -> GoogleSearch.instance
            "yandex" -> YandexSearch.instance
            else -> DefaultSearch.instance
        }
    }
}
