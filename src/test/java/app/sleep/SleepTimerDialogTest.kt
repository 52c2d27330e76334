/*
 * Checks that SleepTimerDialog reports the chosen minutes to a listener registered on the
 * activity: the typed number on the positive button, or 0 on the negative one. open builds a
 * themed FragmentActivity and registers a listener that appends every result to a list. It shows
 * the dialog and idles the looper so the fragment's MaterialDialog exists, then returns the dialog
 * with that list.
 */
package app.sleep

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepTimerDialogTest {

    private fun open(): Pair<MaterialDialog, MutableList<Long>> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup creates the activity, so the activity starts with a
        // Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val results = mutableListOf<Long>()
        SleepTimerDialog.listen(activity) { results += it }
        SleepTimerDialog().show(activity.supportFragmentManager, "timer")
        // A fragment transaction commits by way of the main looper, so idling is needed before
        // findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("timer") as SleepTimerDialog).dialog as MaterialDialog
        return dialog to results
    }

    @Test
    fun startSendsTheMinutesAndAnEmptyEntryIsRefused() {
        val (dialog, results) = open()
        // With the field empty the positive button is disabled, which is how an empty entry is
        // refused.
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)

        dialog.getInputField().setText("15")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A single 15 shows the typed text is delivered once, as a number of minutes.
        assertEquals(listOf(15L), results)
    }

    @Test
    fun stopSendsZero() {
        val (dialog, results) = open()
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0L), results)
    }
}
