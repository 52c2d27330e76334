/*
 * Checks where the social page launchers send a page. If the network's own app is installed, the
 * page goes to that app through its scheme; otherwise it goes to a view intent with no package.
 * install registers an activity in the shadow package manager with a view filter for one data
 * scheme. setUp installs a browser for https and turns on activity checking, so starting an intent
 * that no installed activity handles fails.
 */
package app.social

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.ralrenor.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    private fun install(packageName: String, scheme: String) {
        val component = ComponentName(packageName, "$packageName.Main")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        install("org.example.browser", "https")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
    }

    @Test
    fun aPageOpensInItsNetworksAppWhenItIsInstalled() {
        // Installing an app that accepts the fb scheme is what sends the launch to it.
        install("com.facebook.katana", "fb")
        val page = app.getString(R.string.social_facebook)

        FacebookPage.launch(activity, page)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.facebook.katana", started.`package`)
        // The page goes in as the href of the app's scheme URI rather than being opened as is.
        assertEquals("fb://facewebmodal/f?href=$page", started.dataString)
    }

    @Test
    fun withoutTheAppThePageOpensInACustomTab() {
        val page = app.getString(R.string.social_twitter)

        TwitterPage.launch(activity, page)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // No package is set, so the handler is resolved from the filters: here, the https browser
        // installed in setUp.
        assertEquals(null, started.`package`)
        assertEquals(page, started.dataString)
    }
}
