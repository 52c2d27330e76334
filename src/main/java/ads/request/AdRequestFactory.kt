/*
 * Builds the ad request that banners and interstitials load with.
 */
package ads.request

import com.google.android.gms.ads.AdRequest

object AdRequestFactory {

    fun create(): AdRequest = AdRequest.Builder().build()
}
