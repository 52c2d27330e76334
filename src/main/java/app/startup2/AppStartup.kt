/*
 * Ads are initialised before registering on the bus, so every AppEventType posted afterwards calls
 * InterstitialAdManager.tryShowOnCurrent on the main thread.
 */
package app.startup2

import android.app.Application
import app.ads.AdsInitializer
import ads.InterstitialAdManager
import com.ralrenor.events.AppEventType
import com.ralrenor.events.Bus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AppStartup {

    fun initialize(application: Application) {
        AdsInitializer.initialize(application)
        InterstitialAdManager.init(application)
        Bus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEventType) {
        InterstitialAdManager.tryShowOnCurrent()
    }
}
