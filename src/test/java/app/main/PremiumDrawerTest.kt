/*
 * Runs the main screen through AppLauncher. It checks how the premium purchase state shapes the
 * drawer, the footer banner and the version subtitle, and that a social drawer item opens a view
 * intent. PlayStore.purchases acts as the billing account and PlayStore.flows records the billing
 * flows launched. Tests seed or read these lists. The @After method clears both, resets
 * PremiumStore to unpaid and stops the app, so nothing carries into the next test.
 */
package app.main

import android.content.Intent
import android.widget.TextView
import app.download2.Await
import app.premium.PremiumStore
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.ralrenor.ads.impl.BannerView
import com.ralrenor.AppLauncher
import com.ralrenor.Application
import com.ralrenor.R
import com.ralrenor.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumDrawerTest {

    private fun drawer(activity: MainActivity): MaterialDrawerSliderView = activity.findViewById(R.id.drawer)

    /**
     * Walks the drawer adapter's items in order, keeps the Nameable ones that have a name, and
     * resolves each name to text against the activity.
     */
    private fun entries(activity: MainActivity): List<String> {
        val adapter = drawer(activity).adapter
        return (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? Nameable }
            .mapNotNull { it.name?.getText(activity)?.toString() }
    }

    /**
     * Looks up the ad view inside the footer layout. The tests expect it present while unpaid and
     * null once premium is owned.
     */
    private fun banner(activity: MainActivity) = BannerView.getAdView(activity.findViewById(R.id.layoutFooter))

    @After
    fun unpaid() {
        PlayStore.purchases.clear()
        PlayStore.flows.clear()
        PremiumStore.setPurchased(false)
        AppLauncher.stop()
    }

    @Test
    fun aFreshInstallShowsRemoveAdsAndTheBannerAndThePurchaseEndsUnpaid() {
        val activity = AppLauncher.start() as MainActivity
        assertTrue(entries(activity).contains("Remove ads"))

        AppLauncher.clickDrawerItem(activity, R.id.itemPurchase)
        // The flow is not checked at once but awaited until one is recorded.
        Await.waitFor("the billing flow") { PlayStore.flows.isNotEmpty() }

        // Exactly one flow, for the single product premium. With no purchase in the account, the
        // state stays false and the drawer and banner keep their unpaid form.
        assertEquals(listOf(listOf("premium")), PlayStore.flows)
        assertEquals(false, PremiumStore.premiumState.value)
        assertTrue(entries(activity).contains("Remove ads"))
        assertNotNull(banner(activity))
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedAndDropsRemoveAdsAndTheBannerAndMarksTheVersion() {
        // The one way to pay: a test puts a purchase of premium into the stand-in's account.
        PlayStore.purchases += Purchase(listOf("premium"), Purchase.PurchaseState.PURCHASED, "token")
        // The purchase is in the account before start, so the app finds it on its first look.
        val activity = AppLauncher.start() as MainActivity

        Await.waitFor("the drawer to drop Remove ads") { !entries(activity).contains("Remove ads") }
        assertNull(banner(activity))
        // single() also proves the account holds just this one purchase, which must now be
        // acknowledged.
        assertTrue(PlayStore.purchases.single().isAcknowledged)
        AppLauncher.stop()
        // A fresh start must still show the premium mark. The assertion message carries the
        // subtitle text so a failure shows it.
        val restarted = AppLauncher.start() as MainActivity
        val version = restarted.findViewById<TextView>(R.id.textSubtitle).text.toString()
        assertTrue(version, version.endsWith(" Premium"))
    }

    @Test
    fun facebookOpensItsPage() {
        val activity = AppLauncher.start() as MainActivity

        AppLauncher.clickDrawerItem(activity, R.id.itemFacebook)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The data must contain the configured page string, not merely be any view intent.
        assertTrue(intent.dataString!!, intent.dataString!!.contains(activity.getString(R.string.social_facebook)))
    }
}
