/*
 * Checks the in-app update flow from an available update to its install prompt. Play's fake update
 * manager is wired into the UpdateManager object by reflection for each test and removed
 * afterwards. The app's start therefore talks to the fake. The test drives the fake's steps by
 * hand, idles the main looper, finds the ready snackbar and presses its install button. The fake
 * must then show its install splash.
 */
package app.ui4

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.download2.UpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.ralrenor.AppLauncher
import com.ralrenor.Application
import com.ralrenor.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdatePromptTest {

    /** Play's own test double of its update service, in the place UpdateManager keeps the service it made. */
    private val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).also { fake ->
        fake.registerListener(field("installListener").get(UpdateManager) as InstallStateUpdatedListener)
        field("appUpdateManager").set(UpdateManager, fake)
    }

    /**
     * Opens a private field of UpdateManager by name; a renamed field fails every test here with
     * NoSuchFieldException.
     */
    private fun field(name: String) = UpdateManager::class.java.getDeclaredField(name).apply { isAccessible = true }

    @After
    fun stop() {
        // UpdateManager is an object that outlives the test, so the fake is cleared before the
        // next test in this JVM.
        field("appUpdateManager").set(UpdateManager, null)
        AppLauncher.stop()
    }

    @Test
    fun anUpdateFoundOnResumeIsDownloadedAndItsSnackbarInstallsIt() {
        // The fake offers version code 2 as available, which the start must pick up and ask about.
        play.setUpdateAvailable(2)
        val activity = AppLauncher.start()
        assertTrue(play.isConfirmationDialogVisible)

        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        // Runs what the fake's steps posted to the main looper before the views are searched.
        shadowOf(Looper.getMainLooper()).idle()

        val views = AppLauncher.views(activity.window.decorView)
        assertTrue(views.any { it is TextView && it.text.toString() == activity.getString(R.string.update_ready) })
        // The button text is compared ignoring case, so an upper-cased snackbar action still
        // matches.
        views.filterIsInstance<Button>().first { it.text.toString().equals(activity.getString(R.string.install), true) }.performClick()
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
