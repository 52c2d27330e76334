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
import app.media.action.MediaAction
import app.media3.Media
import com.ralrenor.R
import com.ralrenor.activities.PlayerActivity
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic

class VideoPlayer : MediaAction() {
    inner class VideoPlayerItem(activity: FragmentActivity, media: Media) : ActionContext(activity, media) {

        override fun execute() {
            val intent = Intent(this, PlayerActivity::class.java)
            // PlayerActivity has to read the media back under this same "media" key.
            intent.putExtra("media", media)
            startActivity(intent)
        }
    }

    override val actionClass = VideoPlayerItem::class

    override val titleResource = R.string.video_player

    override fun getIcon(context: Context): Drawable {
        return MenuIconFactory.createIcon(context, MaterialDesignIconic.Icon.gmi_play)
    }

    override fun isVisible(context: Context?, media: Media?): Boolean {
        // Offered for a local file and only while no cast session is connected; for example, a
        // local file with a cast connected gives false here and true in CastLocalPlayer, so
        // exactly one of the two shows.
        return media?.isLocalFile == true && !CastHelper.isCastConnected()
    }

}
