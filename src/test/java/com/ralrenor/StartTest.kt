/*
 * Checks where the app's start lands. Each test boots through AppLauncher, which follows the
 * splash to the main activity. It then inspects the main screen: for a plain start, the tabs, the
 * action bar and the drawer entries; for a link, the Browser tab and the web view's loaded URL;
 * and for the "downloads" action, the Downloads tab and its fragment.
 */
package com.ralrenor

import android.webkit.WebView
import app.ext.fragment
import app.ui3.DownloadsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.ralrenor.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTest {

    private fun tabs(activity: MainActivity): BottomNavigationView = activity.findViewById(R.id.bottomNavigation)

    @After
    fun stop() = AppLauncher.stop()

    @Test
    fun startGoesFromTheSplashToTheMainScreen() {
        val activity = AppLauncher.start() as MainActivity

        // The first recorded step names the first activity launched, which must be the splash.
        assertTrue(AppLauncher.steps.first().startsWith("start .activities.SplashActivity"))
        assertTrue(activity.supportActionBar!!.isShowing)
        val menu = tabs(activity).menu
        assertEquals(listOf("Browser", "Downloads", "Recordings", "Videos"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val drawer = activity.findViewById<MaterialDrawerSliderView>(R.id.drawer)
        val entries = (0 until drawer.adapter.itemCount).mapNotNull { drawer.adapter.getItem(it) as? Nameable }
            .mapNotNull { it.name?.getText(activity)?.toString() }
        // containsAll lets extra drawer entries pass, and the message lists the entries found when
        // one is missing.
        assertTrue(entries.toString(), entries.containsAll(listOf("Preferences", "Help", "Remove ads", "Facebook", "Twitter")))
    }

    @Test
    fun aLinkOpensTheBrowserTabWithIt() {
        val link = "http://127.0.0.1:9/page.html"
        val activity = AppLauncher.start(link = link) as MainActivity

        assertEquals(R.id.itemBrowser, tabs(activity).selectedItemId)
        val web = AppLauncher.views(activity.window.decorView).filterIsInstance<WebView>().single()
        // Only the URL handed to the web view is checked, through its shadow's last loaded URL.
        assertEquals(link, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theDownloadsActionPicksTheDownloadsTab() {
        val activity = AppLauncher.start(action = "downloads") as MainActivity

        assertEquals(R.id.itemDownloads, tabs(activity).selectedItemId)
        // Selecting the tab must also swap the shown fragment.
        assertTrue(activity.supportFragmentManager.fragment is DownloadsFragment)
    }
}
