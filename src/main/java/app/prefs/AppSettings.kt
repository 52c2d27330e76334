/*
 * Reads typed app settings from PreferenceStore by resource key.
 */
package app.prefs

import app.ui.PrefKeys

object AppSettings {
    val scale: Float
        get() = PreferenceStore.getIntRes(PrefKeys.scale, 100) / 100.0f

    val isFeatureEnabled: Boolean
        get() = PreferenceStore.getBooleanRes(PrefKeys.featureEnabled, false)
}
