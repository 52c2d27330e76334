/*
 * Checks under Robolectric that the about dialog's positive button starts a chooser wrapping a
 * mailto send intent whose subject carries the version given to create.
 */
package app.about

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutDialogFragmentTest {

    @Test
    fun feedbackOpensAChooserForAnEmailNamingTheVersion() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, which creates the activity's views; an AppCompatActivity
        // without an AppCompat theme would fail there.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = AboutDialogFragment.create("1.1.18")
        fragment.show(activity.supportFragmentManager, "about")
        // Runs queued main-looper work so the show transaction commits and the dialog exists
        // before its button is clicked.
        ShadowLooper.idleMainLooper()

        (fragment.dialog as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        // The version 1.1.18 passed to create must end the subject, after a fixed prefix.
        assertEquals("Mediabox 1.1.18", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
