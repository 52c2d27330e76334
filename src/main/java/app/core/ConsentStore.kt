/*
 * The SDK's record of consent and of the key the app saved, in the SDK's preferences. Consent is
 * required: collection waits until the app declares it.
 */
package app.core

import android.content.Context

object ConsentStore {
    private const val KEY_CONSENT = "sdk_consent_given"
    private const val KEY_API_KEY = "sdk_api_key"

    const val consentRequired = true

    fun hasConsent(context: Context): Boolean =
        !consentRequired || SdkPreferences.get(context).getBoolean(KEY_CONSENT, false)

    fun setConsent(context: Context, given: Boolean) {
        SdkPreferences.get(context).edit().putBoolean(KEY_CONSENT, given).commit()
    }

    fun clearConsent(context: Context) {
        SdkPreferences.get(context).edit().remove(KEY_CONSENT).commit()
    }

    fun saveApiKey(context: Context, key: String) {
        SdkPreferences.get(context).edit().putString(KEY_API_KEY, key).commit()
    }

    fun getApiKey(context: Context): String? = SdkPreferences.getString(context, KEY_API_KEY, null)
}
