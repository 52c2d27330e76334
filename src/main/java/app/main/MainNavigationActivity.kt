/*
 * Maps bottom-navigation ids to four fragment classes and shows the chosen one, with a single
 * inflated layout binding supplying the drawer, the bar, the drawer layout and the snackbar
 * parent. A fragment's class name doubles as its tag, so an existing instance is reused before a
 * new one is created. Intents pick the tab through setSelectedNavItem, and links also switch to
 * the browser tab and post a UrlEvent. After back-stack changes, the tab matching the shown
 * fragment is checked again.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.browser.WebBrowserFragment
import app.ext.addFragmentToContainer
import app.ext.fragment
import app.ext.instantiateFragment
import app.storage.DownloadCache
import app.ui3.DownloadsFragment
import app.ui3.RecordingsFragment
import app.ui3.VideosFragment
import com.ralrenor.R
import com.ralrenor.events.Bus
import com.ralrenor.events.Event
import com.ralrenor.workers.MediaScannerWorker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import ui.binding.MainNavigationBinding

abstract class MainNavigationActivity : BottomNavActivity() {

    /**
     * An unsynchronized lazy; setupContent and the overridden view properties all share this one
     * inflation.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        MainNavigationBinding.inflate(layoutInflater)
    }

    val binding: MainNavigationBinding
        get() = bindingLazy.value

    override val bottomNavigation: BottomNavigationView
        get() = binding.bottomNavigation

    override val sliderView: MaterialDrawerSliderView
        get() = binding.drawer

    override val drawerLayout: DrawerLayout
        get() = binding.drawerLayout

    override val snackbarParent: CoordinatorLayout
        get() = binding.coordinator

    override fun onNavItemSelected(item: MenuItem, itemId: Int): Boolean {
        // Ids outside the map return false and show nothing.
        val targetFragment = fragmentsByMenuId[itemId] ?: return false

        showFragment(targetFragment)
        return true
    }

    override fun setupContent(savedInstanceState: Bundle?) = setContentView(binding.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start, so a recreated activity keeps its restored fragments and
        // does not handle the launch intent again.
        if (savedInstanceState == null) {
            initialize()
        }

        supportActionBar?.apply {
            setCustomView(R.layout.toolbar_logo)
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // By this point initialization has run, so a tab change requested by the intent applies
        // immediately.
        handleIntent(intent)
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()

        val selectedItem = fragmentsByMenuId.entries.find {
            // A null container fragment matches no class, so nothing is checked.
            it.value.isInstance(supportFragmentManager.fragment)
        } ?: return

        getNavMenu().findItem(selectedItem.key)?.apply { isChecked = true }
    }

    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val targetUri = intent.dataString ?: return
                openBrowserWith(targetUri)
            }

            Intent.ACTION_SEND -> {
                // The whole shared text is treated as the address.
                val targetUri = intent.getStringExtra(Intent.EXTRA_TEXT) ?: return
                openBrowserWith(targetUri)
            }

            "videos" -> setSelectedNavItem(R.id.itemVideos)
            "recordings" -> setSelectedNavItem(R.id.itemRecordings)
            "downloads" -> setSelectedNavItem(R.id.itemDownloads)
        }
    }

    private fun openBrowserWith(targetUri: String) {
        setSelectedNavItem(R.id.itemBrowser)
        Bus.postSticky(Event.UrlEvent(targetUri))
    }

    private fun showFragment(fragmentKls: KClass<*>) {
        val tag = fragmentKls.java.name
        val fm = supportFragmentManager

        // The same class-name string serves both as the lookup tag and as the argument to
        // instantiateFragment.
        val instance = fm.findFragmentByTag(tag) ?: fm.instantiateFragment(this, tag)
        fm.addFragmentToContainer(instance, fragmentTag = tag)
    }

    protected open fun initialize() {
        handleIntent(intent)

        /* Scan files for downloads */
        DownloadCache.downloads.getDirectory().let {
            MediaScannerWorker.enqueue(it)
        }
    }

    companion object {
        /**
         * The map is used in both directions: selection looks up a class by id, and
         * onBackStackChanged takes the first entry, in declaration order, whose class matches the
         * shown fragment.
         */
        private val fragmentsByMenuId = mapOf(
            R.id.itemBrowser to WebBrowserFragment::class,
            R.id.itemDownloads to DownloadsFragment::class,
            R.id.itemRecordings to RecordingsFragment::class,
            R.id.itemVideos to VideosFragment::class
        )
    }

}
