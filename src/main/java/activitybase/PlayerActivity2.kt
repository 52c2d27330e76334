/*
 * Ties the footer ad frame and interstitial ads to ConnectionState. onCreate configures the frame
 * and observes the state LiveData, showing or clearing ads on each change and then refreshing the
 * menu, whose remove-ads item follows the online state. Resume, pause and destroy are forwarded to
 * the frame, and closing first tries to show the current interstitial before finish.
 */
package activitybase

import ads.InterstitialAdManager
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.Observer
import com.ralrenor.R
import app.startup2.ConnectionState
import app.ui5.AnchoredFrameLayout
import dev.chrisbanes.insetter.applyInsetter

/**
 * Player activity listens to ads state and manages
 * [InterstitialAdManager] based on
 * [ConnectionState] states
 *
 */

abstract class PlayerActivity2 : BaseActivity() {

    private val controls: AnchoredFrameLayout
        get() = binding.footer.banner

    private fun showAds() {
        controls.ensureInitialized()
        InterstitialAdManager.loadAd(activity = this, useCacheWindow = false)
    }

    private fun hideAds() {
        controls.reset()
    }

    private fun onAdsStateChanged(visible: Boolean) {
        if (visible) {
            showAds()
        } else {
            hideAds()
        }
        // Invalidation reruns onPrepareOptionsMenu, so the remove-ads item is re-evaluated after
        // each state change.
        invalidateOptionsMenu()
    }

    override fun onBeforeClose() {
        super.onBeforeClose()
        InterstitialAdManager.tryShowOnCurrent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controls.isAnchored = false
        controls.applyInsetter {
            type(displayCutout = true) {
                padding(horizontal = true)
            }
        }

        // With this activity as owner, updates stop at destroy, and the current value is delivered
        // once the activity starts.
        ConnectionState.stateLiveData
            .observe(this, Observer(::onAdsStateChanged))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_player_flavor, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        controls.destroy()
    }

    override fun onPause() {
        super.onPause()
        controls.onShow()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.itemRemoveAds)
            ?.isVisible = ConnectionState.isOnline()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        controls.onHide()
    }
}
