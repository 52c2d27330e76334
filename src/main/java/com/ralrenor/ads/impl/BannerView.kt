/*
 * Hosts one AdMob banner inside an anchored frame layout. onInit builds the AdView once, giving it
 * a size, the listener and the unit id, and starts the load. BannerAdListener then calls back
 * through the companion functions, which either show the loaded view or report closed or opened to
 * the parent layout. onReset destroys the view, so the next onInit builds a fresh one.
 */
package com.ralrenor.ads.impl

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ads.request.AdRequestFactory
import app.ui5.AnchoredFrameLayout

class BannerView : AnchoredFrameLayout {

    /**
     * Read from resources on first access, which happens inside onInit.
     */
    private val adUnitId by lazy(AdUnitIdInitializer(this))
    private val adListener = BannerAdListener(banner = this)

    private var adView: AdView? = null

    companion object {

        // Preferred size order.
        private val adSizes = listOf(
            AdSize.FULL_BANNER,
            AdSize.BANNER)

        @JvmStatic
        fun notifyAdLoadFailed(banner: BannerView) {
            banner.notifyClosed()
        }

        @JvmStatic
        fun notifyAdClicked(banner: BannerView) {
            banner.notifyOpened()
        }

        @JvmStatic
        fun attachLoadedAd(banner: BannerView, adView: AdView?) {
            banner.setContentView(adView)
        }

        @JvmStatic
        fun getAdView(banner: BannerView): AdView? = banner.adView
    }

    @Suppress("UNUSED")
    constructor(context: Context, attrs: AttributeSet)
        : super(context, attrs)

    override fun onInit(context: Context) {
        // Repeated onInit calls do not create a second AdView or request; only onReset clears this
        // field so a new one can be built.
        if (adView != null)
            return

        // Construct new ad request
        val request = AdRequestFactory.create()

        adView = AdView(context).apply {
            // The size is computed here, so it uses the layout's width at the moment of the call.
            adSize = this@BannerView.adSize
            adListener = this@BannerView.adListener
            adUnitId = this@BannerView.adUnitId
            loadAd(request)
        }
    }

    override fun onReset() {
        adView?.destroy()
        adView = null
    }

    override fun onShow() {
        adView?.pause()
    }

    override fun onHide() {
        adView?.resume()
    }

    private val adWidth: Int
        get() {
            // Initialize metric data
            val data = DisplayMetrics()

            // Try to get window manager
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // Get metrics
            manager.defaultDisplay.getMetrics(data)

            // Using element width
            val width = width.toFloat().takeIf { it != 0f }

            // Using screen width
            val screen = data.widthPixels.toFloat()

            // Gives the width in dp. A view that is 0 px wide falls back to the screen: 1080 px at
            // density 2.625 gives 411.
            return ((width ?: screen) / data.density).toInt()
        }

    // Anchored banners take the first size that fits the width; otherwise a standard banner.
    private val adSize: AdSize
        get() = (if (isAnchored) {
            val width = adWidth

            // At 411 dp, FULL_BANNER (468) is skipped and BANNER (320) is taken. Below 320 nothing
            // fits, and the fallback is BANNER anyway.
            adSizes.firstOrNull {
                it.width <= width
            }
        } else null) ?: AdSize.BANNER
}
