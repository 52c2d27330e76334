/*
 * Shows a remove-ads drawer entry while the user is not premium and drops it once premium, driven
 * by an observed premium state that is refreshed on each resume. Clicking the entry starts a
 * purchase flow.
 */
package app.main

import android.os.Bundle
import android.view.View
import app.config.ConfigurableBase
import app.premium.PremiumManager
import app.premium.PremiumStore
import com.ralrenor.R
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import app.iconics.setIconicsIcon
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.nameText

abstract class PremiumActivity : SocialDrawerActivity() {

    private fun addRemoveAdsItem() {
        // Without this check, repeated non-premium updates would insert the entry again.
        if (hasDrawerItem(R.id.itemPurchase)) return
        addDrawerItemAfter(removeAdsItem, R.id.itemHelp)
    }

    private fun removePurchaseItem() {
        removeDrawerItem(R.id.itemPurchase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Update the state according to purchase flags */
        PremiumStore.premiumState.observe(this) {
            onPremiumStateChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()

        /* Update the purchase state */
        PremiumManager.refreshPremiumState(this)
    }

    override fun onItemClick(view: View?, drawerItem: IDrawerItem<*>, position: Int): Boolean {
        when (drawerItem.identifier.toInt()) {
            R.id.itemPurchase -> PremiumManager.startPurchaseFlow(this)
        }
        return super.onItemClick(view, drawerItem, position)
    }

    protected open fun onPremiumStateChanged(isPremium: Boolean) {
        if (isPremium) {
            removePurchaseItem()
        } else {
            addRemoveAdsItem()
        }
    }

    companion object {
        /**
         * One shared instance serves every activity of this type, and it is added and removed by
         * identifier.
         */
        private val removeAdsItem = ConfigurableBase().apply {
            setIconicsIcon(MaterialDesignIconic.Icon.gmi_block)
            identifier = R.id.itemPurchase.toLong()
            isSelectable = false
            nameRes = R.string.remove_ads
        }
    }

}
