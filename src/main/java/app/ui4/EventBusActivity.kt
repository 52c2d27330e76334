/*
 * Applies the current theme before the activity is created and recreates the activity whenever a
 * THEME_CHANGED event arrives on the main thread. It stays subscribed to the bus from onCreate
 * until onDestroy.
 */
package app.ui4

import android.os.Bundle
import app.theme.ThemeManager
import com.ralrenor.events.Bus
import com.ralrenor.events.ThemeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class EventBusActivity : BackStackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ThemeManager.currentTheme.mainThemeId)
        super.onCreate(savedInstanceState)
        Bus.registerLifecycle(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThemeEvent) {
        // recreate() runs onCreate again, which reads the new theme from ThemeManager.
        if (event == ThemeEvent.THEME_CHANGED) recreate()
    }
}
