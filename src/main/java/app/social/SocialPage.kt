/*
 * The app's pages on social networks. A page opens in the network's own app when it is
 * installed, otherwise in a custom tab.
 */
package app.social

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.android.tryStartActivity
import app.ext.openUrl

abstract class SocialPage(private val appPackage: String) {

    protected open fun appUri(pageUrl: String): Uri = Uri.parse(pageUrl)

    fun launch(activity: Activity, pageUrl: String) {
        val appIntent = Intent(Intent.ACTION_VIEW, appUri(pageUrl)).setPackage(appPackage)
        if (!appIntent.tryStartActivity(activity)) {
            activity.openUrl(pageUrl)
        }
    }
}

object FacebookPage : SocialPage("com.facebook.katana") {
    // The Facebook app opens web addresses of pages through its facewebmodal link.
    override fun appUri(pageUrl: String): Uri = Uri.parse("fb://facewebmodal/f?href=$pageUrl")
}

object TwitterPage : SocialPage("com.twitter.android")
