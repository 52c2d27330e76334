/*
 * Media menu action that opens PlayerActivity on the device for the selected media, carrying the
 * media in the intent's extras.
 */
package com.ralrenor.actions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.action2.MenuIconFactory
import app.cast.CastHelper
import app.intent.applyDefaults
import app.intent.putExtraPair
import app.media.action.MediaAction
import app.media3.Media
import com.ralrenor.R
import com.ralrenor.activities.PlayerActivity
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic

class VideoPlayer : MediaAction() {
    class VideoPlayerItem(activity: FragmentActivity, media: Media) : MediaAction.ActionContext(activity, media) {

        override fun execute() {
            // applyDefaults runs first, so the media extra is added to the intent it returns.
            val intent = Intent(this, PlayerActivity::class.java).applyDefaults()
            // PlayerActivity has to read the media back under this same "media" key.
            intent.putExtraPair("media" to media)
            startActivity(intent)
        }
    }

    override val actionClass = VideoPlayerItem::class

    override val titleResource = R.string.video_player

    override fun getIcon(context: Context): Drawable {
        return MenuIconFactory.createIcon(context, MaterialDesignIconic.Icon.gmi_play)
    }

    override fun isVisible(context: Context, media: Media): Boolean {
        // Offered for media that needs download and only while no cast session is connected; for
        // example, needsDownload true with a cast connected gives false here and true in
        // CastLocalPlayer, so exactly one of the two shows.
        return media.needsDownload() && !CastHelper.isCastConnected()
    }

}
