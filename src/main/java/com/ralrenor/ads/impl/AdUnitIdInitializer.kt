/*
 * Reads the banner ad unit id from string resources and serves as BannerView's lazy initializer.
 */
package com.ralrenor.ads.impl

import com.ralrenor.R

internal class AdUnitIdInitializer(private val banner: BannerView) : () -> String {

    override fun invoke(): String = banner.context
                                          .getString(R.string.ad_banner)
}
