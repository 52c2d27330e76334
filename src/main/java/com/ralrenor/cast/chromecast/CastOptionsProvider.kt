/*
 * Sets up Cast sessions for the framework. getCastOptions builds the media options, and these in
 * turn hold the notification options. Both point at CastControlsActivity by its class name. No
 * extra session providers are returned.
 */
package com.ralrenor.cast.chromecast

import android.content.Context
import com.ralrenor.activities.CastControlsActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import androidx.annotation.Keep

@Keep
class CastOptionsProvider : OptionsProvider {

    companion object {
        /**
         * Recomputed on every access; both builders read it, so the notification and media options
         * name the same activity.
         */
        private val controlsActivityName: String
            get() = CastControlsActivity::class
                .java
                .name
    }

    private fun buildNotificationOptions(): NotificationOptions {
        val name = controlsActivityName

        return NotificationOptions.Builder()
            .setTargetActivityClassName(name)
            .build()
    }

    private fun buildMediaOptions(): CastMediaOptions {
        val name = controlsActivityName
        val options = buildNotificationOptions()

        return CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(name)
            .setNotificationOptions(options)
            .build()
    }

    /**
     * The whole builder chain runs on every call, and nothing is kept between calls. The receiver
     * id string and both true flags are passed as they stand.
     */
    override fun getCastOptions(context: Context): CastOptions {
        val mediaOptions = buildMediaOptions()

        return CastOptions.Builder()
            .setCastMediaOptions(mediaOptions)
            .setResumeSavedSession(true)
            .setReceiverApplicationId("CC1AD845")
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): Nothing? = null
}
