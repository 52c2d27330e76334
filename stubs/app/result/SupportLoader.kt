/*
 * Stand-in for the consent vendor's support detection, which can't be had here.
 * Support detection: finds the jurisdiction whose privacy rules apply to this device from the
 * country of its SIM, its network or its locale, and reports it with the consent status. Where no
 * consent is needed (jurisdiction 4) a device with no stored choice counts as granted.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import app.ext.applicationScope
import consent.JurisdictionFilter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.Locale

object SupportLoader {

    /** 1 - consent laws with opt-in, 2 - GDPR, 3 - opt-out of sharing, 4 - no consent needed. */
    private val jurisdictionsByCountry: Map<String, Int> =
        listOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"
        ).associateWith { 2 } + listOf("BR", "CA", "ZA").associateWith { 1 } + ("US" to 3)

    fun detectSupportAsync(context: Context): Deferred<Result> = applicationScope.async {
        detect(context, null)
    }

    /**
     * Reports the given consent type (0 - unknown, 1 - denied, 2 - granted) under the first given
     * jurisdiction, or the detected one. Starts when awaited or started.
     */
    fun detectWithDefaults(activity: Activity, consentType: Int, jurisdictions: List<Int>): Deferred<Result> =
        applicationScope.async(start = CoroutineStart.LAZY) {
            detect(activity, consentType, jurisdictions.firstOrNull())
        }

    private fun detect(context: Context, consentType: Int?, jurisdiction: Int? = null): Result = try {
        val found = jurisdiction ?: jurisdictionOf(countryOf(context))
        // The choice ConsentManager keeps under "consentGranted" in the default preferences.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val status = consentType ?: when {
            prefs.contains("consentGranted") -> if (prefs.getBoolean("consentGranted", false)) 2 else 1
            JurisdictionFilter.isListedJurisdiction(found) -> 2
            else -> 0
        }
        DeviceSupport(status, found)
    } catch (e: Exception) {
        DetectionFailure(e)
    }

    private fun jurisdictionOf(country: String): Int = jurisdictionsByCountry[country] ?: 4

    private fun countryOf(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }
            ?.uppercase(Locale.ROOT)
            ?: throw IllegalStateException("The country of this device is not known")
    }
}
