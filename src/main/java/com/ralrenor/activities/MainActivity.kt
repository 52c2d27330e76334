/*
 * Main screen that ties an ads controller to connectivity and navigation. Ads are initialized when
 * an internet connection is reported and reset when it drops. Lifecycle callbacks forward to the
 * controller, and onDestroy releases it. A successful navigation switch may trigger an
 * interstitial.
 */
package com.ralrenor.activities

import android.os.Bundle
import android.view.MenuItem
import ads.InterstitialAdManager
import app.startup2.ConnectionState
import app.ext.fragment
import dev.chrisbanes.insetter.applyInsetter
import app.main.AppActivity

class MainActivity : AppActivity() {
    /**
     * A getter rather than a stored field, so every use reads the controller from the current
     * binding.
     */
    private val adsController get() = binding.footer.banner

    private fun showAds() {
        adsController.ensureInitialized()
    }

    private fun hideAds() {
        adsController.reset()
    }

    private fun onAdsStateChanged(isInternetAvailable: Boolean) {
        if (isInternetAvailable) {
            showAds()
        } else {
            hideAds()
        }
    }

    override fun onPause() {
        super.onPause()
        adsController.onShow()
    }

    override fun onResume() {
        super.onResume()
        adsController.onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        adsController.destroy()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val result = super.onNavigationItemSelected(item)
        // An interstitial is attempted only when the parent handled the item and a container
        // fragment is found.
        if (result) {
            val fragment = supportFragmentManager.fragment
            if (fragment != null) {
                InterstitialAdManager.tryShowOnCurrent()
            }
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adsController.applyInsetter {
            type(displayCutout = true) {
                padding(horizontal = true)
            }
        }

        // Observing with this activity as owner stops updates after destruction, and each reported
        // state either initializes or resets the ads.
        ConnectionState.stateLiveData.observe(this, ::onAdsStateChanged)
    }
}
