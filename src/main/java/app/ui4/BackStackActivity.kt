/*
 * Routes Back and the action bar's up button through one decision. A WebPlayerHost container
 * fragment may consume it; an empty back stack calls onBackStackEmpty; otherwise the default
 * handling pops the stack. The activity listens to back stack changes from onCreate until
 * onDestroy.
 */
package app.ui4

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import app.ext.fragment
import app.fragments.WebPlayerHost

abstract class BackStackActivity : InitializingActivity(), FragmentManager.OnBackStackChangedListener {

    override fun onBackPressed() {
        val containerFragment = supportFragmentManager.fragment
        // When the host returns true, the press is consumed and nothing else happens.
        if (containerFragment is WebPlayerHost && containerFragment.onBackPressed()) {
            return
        }
        if (supportFragmentManager.backStackEntryCount == 0) {
            onBackStackEmpty()
            return
        }
        super.onBackPressed()
    }

    protected open fun onBackStackEmpty() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so the listener is in place before any fragment work
        // done there.
        supportFragmentManager.addOnBackStackChangedListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    override fun onBackStackChanged() {
    }
}
