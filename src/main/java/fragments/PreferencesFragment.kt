/*
 * Preference screen base that finds preferences by string-resource key. Once the view exists, it
 * replaces every decoration on x3() with a single one built by ks.e.
 */
package fragments

import android.os.Bundle
import android.view.View
import androidx.preference.Preference

abstract class PreferencesFragment : cu.a() {
    fun <T : Preference> findPreference(resId: Int): T? {
        return j0(getString(resId))
    }

    protected fun bindPreferences(vararg resIds: Int) {
        // Resource ids with no matching preference are dropped by filterNotNull, so missing keys
        // are silently ignored.
        resIds.map { resId ->
                findPreference<Preference>(resId)
            }
            .filterNotNull()
            .forEach { it.B0(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val decoration = ks.e(view.context)
            .k(false)
            .n(x3().context, 8.0f)
        // Drop any existing item decorations before adding ours
        repeat(x3().itemDecorationCount) {
            // Index 0 is removed each time because every removal shifts the rest down. The count
            // is read once, so three decorations mean three removals.
            x3().a1(0)
        }
        x3().h(decoration)
    }
}
