/*
 * Opens settings from the main screen's drawer and checks the buffer size label. The drawer click
 * only records an intent, so the test builds PreferencesActivity from that intent. It then scrolls
 * to the last preference and lays the list out so its rows bind. It reads the seek bar's value
 * text before and after moving the bar.
 */
package app.ui4

import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import com.ralrenor.AppLauncher
import com.ralrenor.Application
import com.ralrenor.R
import com.ralrenor.activities.MainActivity
import com.ralrenor.activities.PreferencesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {

    @After
    fun stop() = AppLauncher.stop()

    @Test
    fun preferencesOpensTitledSettingsAndTheBufferSizeShowsItsUnit() {
        val main = AppLauncher.start() as MainActivity
        AppLauncher.clickDrawerItem(main, R.id.itemPreferences)
        val intent = shadowOf(main).nextStartedActivity
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
        assertEquals("Settings", settings.title.toString())

        val list = (settings.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat).listView
        // Scrolling to the last item and laying out binds the rows at the list's end; single()
        // below fails if no seek bar, or more than one, is bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        val value = AppLauncher.views(list).filterIsInstance<TextView>().single { it.id == R.id.seekbar_value }
        assertEquals("100%", value.text.toString())

        val bar = AppLauncher.views(list).filterIsInstance<SeekBar>().single()
        // The shown value is the progress plus 25: progress 48 is shown as 73%.
        bar.progress = 73 - 25
        assertEquals("73%", value.text.toString())
    }
}
