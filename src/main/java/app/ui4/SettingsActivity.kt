/*
 * Hosts the fragment returned by createSettingsFragment inside the main layout, and makes the
 * action bar's up arrow act as Back.
 */
package app.ui4

import android.os.Bundle
import android.view.MenuItem
import app.ext.commitFragment as replaceFragment
import com.ralrenor.R
import androidx.preference.PreferenceFragmentCompat

@Suppress("MemberVisibilityCanPrivate")
abstract class SettingsActivity : EventBusActivity() {

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(createSettingsFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected abstract fun createSettingsFragment(): PreferenceFragmentCompat
}
