/*
 * Reads typed app settings from PreferenceStore by resource key.
 */
package app.prefs

import com.ralrenor.R

object AppSettings {
    val scale: Float
        get() = PreferenceStore.getIntRes(R.string.prefScale, 100) / 100.0f

    val isFeatureEnabled: Boolean
        get() = PreferenceStore.getBooleanRes(R.string.prefFeatureEnabled, false)
}
