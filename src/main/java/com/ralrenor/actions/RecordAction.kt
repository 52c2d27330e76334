/*
 * Media menu action with a record icon and label that starts recording the selected media through
 * RecorderLauncher.
 */
package com.ralrenor.actions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.action2.MenuIconFactory
import app.download2.RecorderLauncher
import app.media.action.MediaAction
import app.media3.Media
import com.ralrenor.R
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial

class RecordAction : MediaAction() {

    inner class RecordItem(activity: FragmentActivity, media: Media) : ActionContext(activity, media) {
        override fun execute() {
            // The item itself goes in as the context argument, together with its media.
            media?.let { RecorderLauncher.beginRecordingWithToast(this, it) }
        }
    }

    override val actionClass = RecordItem::class

    override val titleResource = R.string.record

    override fun getIcon(context: Context): Drawable {
        return MenuIconFactory.createIcon(context, CommunityMaterial.Icon3.cmd_record_rec)
    }

    /**
     * The entry is offered only for media that RecorderLauncher.canRecord accepts.
     */
    override fun isVisible(context: Context?, media: Media?): Boolean {
        return media != null && RecorderLauncher.canRecord(media)
    }

}
