/*
 * Cast action that uses the BaseCastHttpPlayer behaviour with CastLocalService as its service
 * type.
 */
package com.ralrenor.actions.chromecast

import android.content.Context
import app.cast.CastHelper
import app.media3.Media
import com.ralrenor.actions.chromecast.bases.BaseCastHttpPlayer
import com.ralrenor.cast.services.CastLocalService

class CastLocalPlayer : BaseCastHttpPlayer() {

    override val serviceType = CastLocalService::class

    /**
     * The reverse of VideoPlayer's condition for the same media.
     */
    override fun isVisible(context: Context?, media: Media?): Boolean {
        return CastHelper.isCastConnected() && media?.isLocalFile == true
    }

}
