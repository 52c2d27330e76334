/*
 * Preference screen base that finds preferences by string-resource key and hands changes and clicks
 * on to subclasses together with the preference's key. Once the view exists, it replaces every
 * decoration on the list with a single divider.
 */
package fragments

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.divider.MaterialDividerItemDecoration

abstract class PreferencesFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    fun <T : Preference> findPreference(resId: Int): T? {
        return findPreference(getString(resId))
    }

    protected fun bindPreferences(vararg resIds: Int) {
        // Resource ids with no matching preference are dropped by filterNotNull, so missing keys
        // are silently ignored.
        resIds.map { resId ->
                findPreference<Preference>(resId)
            }
            .filterNotNull()
            .forEach { it.onPreferenceChangeListener = this }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val decoration = MaterialDividerItemDecoration(view.context, LinearLayoutManager.VERTICAL).apply {
            isLastItemDecorated = false
            val padding = (8.0f * listView.resources.displayMetrics.density).toInt()
            dividerInsetStart = padding
            dividerInsetEnd = padding
        }
        // Drop any existing item decorations before adding ours
        repeat(listView.itemDecorationCount) {
            // Index 0 is removed each time because every removal shifts the rest down. The count
            // is read once, so three decorations mean three removals.
            listView.removeItemDecorationAt(0)
        }
        listView.addItemDecoration(decoration)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean =
        onPreferenceChange(preference, preference.key, newValue)

    /** Returning true stores the new value. */
    open fun onPreferenceChange(preference: Preference, key: String, newValue: Any?): Boolean = true

    override fun onPreferenceTreeClick(preference: Preference): Boolean =
        preference.key?.let { onPreferenceTreeClick(preference, it) } ?: super.onPreferenceTreeClick(preference)

    /** Returning true marks the click as handled. */
    open fun onPreferenceTreeClick(preference: Preference, key: String): Boolean =
        super.onPreferenceTreeClick(preference)
}
