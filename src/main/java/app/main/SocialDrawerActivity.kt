/*
 * Fills the drawer with settings and help entries that launch activities, then adds a Social
 * section header with Facebook and Twitter entries. When one of those two social entries is
 * clicked, the matching social page is opened.
 */
package app.main

import android.os.Bundle
import android.view.View
import app.action.StartActivityAction
import app.config.ConfigurableBase
import app.social.FacebookPage
import app.social.TwitterPage
import com.ralrenor.R
import com.ralrenor.activities.HelpActivity
import com.ralrenor.activities.PreferencesActivity
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import app.iconics.setIconicsIcon
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.nameText
import com.mikepenz.materialdrawer.model.SectionDrawerItem
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

abstract class SocialDrawerActivity : BaseDrawerActivity() {

    override fun initDrawerItems(drawer: MaterialDrawerSliderView, savedInstanceState: Bundle?) {
        super.initDrawerItems(drawer, savedInstanceState)

        val itemSettings = StartActivityAction(this, PreferencesActivity::class).apply {
            setIconicsIcon(MaterialDesignIconic.Icon.gmi_settings)
            // Ids are stored as Long, and onItemClick compares them after toInt, which round-trips
            // because R.id values are Ints.
            identifier = R.id.itemPreferences.toLong()
            isSelectable = false
            nameRes = R.string.preferences
        }

        val itemHelp = StartActivityAction(this, HelpActivity::class).apply {
            setIconicsIcon(MaterialDesignIconic.Icon.gmi_help)
            identifier = R.id.itemHelp.toLong()
            isSelectable = false
            nameRes = R.string.help
        }

        // Help has to be present before the premium entry is placed, since PremiumActivity inserts
        // that entry right after itemHelp.
        drawer.addItems(
            itemSettings,
            itemHelp
        )

        val headerSocial = SectionDrawerItem().apply {
            nameRes = R.string.social
        }

        // ConfigurableBase is neither action type, so the base click handler ignores these items
        // and launching is done here by identifier.
        val itemFacebook = ConfigurableBase().apply {
            setIconicsIcon(FontAwesome.Icon.faw_facebook)
            identifier = R.id.itemFacebook.toLong()
            isSelectable = false
            nameText = "Facebook"
        }

        val itemTwitter = ConfigurableBase().apply {
            setIconicsIcon(FontAwesome.Icon.faw_twitter)
            identifier = R.id.itemTwitter.toLong()
            isSelectable = false
            nameText = "Twitter"
        }

        drawer.addItems(
            headerSocial,
            itemFacebook,
            itemTwitter
        )
    }

    override fun onItemClick(view: View?, drawerItem: IDrawerItem<*>, position: Int): Boolean {
        when (drawerItem.identifier.toInt()) {
            // Each page is launched with a value read from a string resource.
            R.id.itemFacebook -> FacebookPage.launch(this, getString(R.string.social_facebook))
            R.id.itemTwitter -> TwitterPage.launch(this, getString(R.string.social_twitter))
        }
        // Settings and help match no case here and fall through to the base handler, which starts
        // their activities.
        return super.onItemClick(view, drawerItem, position)
    }

}
