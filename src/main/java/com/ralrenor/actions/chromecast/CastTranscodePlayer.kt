/*
 * Cast action with CastTranscodeService as its service type, offered while a cast session is
 * connected and the format's support level is at most 1.
 */
package com.ralrenor.actions.chromecast

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.cast.CastHelper
import app.cast.format.CastFormatChecker
import app.media3.Media
import com.ralrenor.R
import com.ralrenor.actions.chromecast.bases.BaseCastHttpPlayer
import com.ralrenor.cast.services.CastTranscodeService
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata

class CastTranscodePlayer : BaseCastHttpPlayer() {

    inner class CastTranscodeItem(activity: FragmentActivity, media: Media) : CastSession(activity, media) {
        /**
         * Builds from the URL with the fixed "video/mkv" value, STREAM_TYPE_LIVE and the metadata,
         * and passes no tracks, unlike CastPlayer's buildMediaInfo.
         */
        override fun buildMediaInfo(metadata: MediaMetadata): MediaInfo {
            return MediaInfo.Builder(media!!.url).run {
                setContentType("video/mkv")
                setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                setMetadata(metadata)
                build()
            }
        }
    }

    override val serviceType = CastTranscodeService::class

    override val actionClass = CastTranscodeItem::class

    override val titleResource = R.string.chromecast_transcode

    override fun isVisible(context: Context?, media: Media?): Boolean {
        // isLocalFile is not checked, so media needing download can show this entry as well as
        // CastLocalPlayer's.
        return CastHelper.isCastConnected() && media != null && CastFormatChecker.supportLevel(media.url) <= 1
    }

}
