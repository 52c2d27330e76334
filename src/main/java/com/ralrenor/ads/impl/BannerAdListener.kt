/*
 * Passes AdMob banner callbacks to BannerView's companion helpers: a successful load attaches the
 * banner's current AdView, a failed load closes it, and a click marks it opened.
 */
package com.ralrenor.ads.impl

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class BannerAdListener(private val banner: BannerView) : AdListener() {

    override fun onAdLoaded() {
        BannerView.attachLoadedAd(banner, BannerView.getAdView(banner))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        BannerView.notifyAdLoadFailed(banner)
    }

    override fun onAdClicked() {
        BannerView.notifyAdClicked(banner)
    }
}
