/*
 * Media menu action with a download icon and label; when picked, its DownloadItem hands the
 * selected media to DownloadManager.download.
 */
package com.ralrenor.actions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.action2.MenuIconFactory
import app.download2.DownloadManager
import app.media.action.MediaAction
import app.media3.Media
import com.ralrenor.R
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic

class DownloadAction : MediaAction() {

    /**
     * Holds the activity and media for one use of the action; execute only passes the media on and
     * does not touch the activity.
     */
    inner class DownloadItem(activity: FragmentActivity, media: Media) : ActionContext(activity, media) {
        override fun execute() {
            media?.let { DownloadManager.download(it) }
        }
    }

    override val actionClass = DownloadItem::class

    override val titleResource = R.string.download

    override fun getIcon(context: Context): Drawable {
        return MenuIconFactory.createIcon(context, MaterialDesignIconic.Icon.gmi_download)
    }

    /**
     * The entry is offered only for media that DownloadManager.canDownload accepts.
     */
    override fun isVisible(context: Context?, media: Media?): Boolean {
        return media != null && DownloadManager.canDownload(media)
    }

}
