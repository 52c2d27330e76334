/*
 * The background work the process starts after the bootstrap, off the main thread: the
 * measurement SDK. It starts with the key the app's settings give (default preferences,
 * "measurementSdkKey"; without one the SDK stays off) and collects only while the user's consent
 * (ConsentManager's "consentGranted") is given: each change of that consent grants or revokes the
 * SDK's.
 */
package app.background

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.analytics.sdk.OpenSignalSdkManager
import app.context.getAppContext

object BackgroundTasks {
    const val KEY_SDK_KEY = "measurementSdkKey"
    private const val KEY_CONSENT = "consentGranted"

    // The preferences hold their listeners weakly: this one is kept here.
    private var consentWatcher: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun start() {
        val context = getAppContext() ?: return
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val sdkKey = preferences.getString(KEY_SDK_KEY, null)
        if (sdkKey.isNullOrBlank()) return
        OpenSignalSdkManager.init(context, sdkKey)
        updateConsent(context, preferences)
        consentWatcher?.let { preferences.unregisterOnSharedPreferenceChangeListener(it) }
        consentWatcher = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_CONSENT) updateConsent(context, prefs)
        }.also { preferences.registerOnSharedPreferenceChangeListener(it) }
    }

    private fun updateConsent(context: Context, preferences: SharedPreferences) {
        if (preferences.getBoolean(KEY_CONSENT, false)) {
            OpenSignalSdkManager.grantConsent(context)
        } else {
            OpenSignalSdkManager.revokeConsent(context)
        }
    }
}
