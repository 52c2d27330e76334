/*
 * Keeps app-wide consent state: a boolean under the "consentGranted" preference key plus the
 * jurisdiction reported by support detection. launchLoad runs detection on the IO scope, and its
 * result flows through updateFromInfo into storeConsent and jurisdiction. obtainConsent waits for
 * that load before deciding whether to show ConsentDialog. updateConsentAsync writes a user's
 * choice by starting app initialization and feeding its result through the same path.
 */
package consent

import android.app.Activity
import android.content.Context
import app.ext.ioScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import app.result.DeviceSupport
import app.result.Result
import app.result.SupportLoader
import app.startup.AppInitializer

object ConsentManager {
    /**
     * Null means no value is stored, which is distinct from a stored false.
     */
    val storedConsent: Boolean?
        get() = when {
            hasStoredConsent() -> PreferenceStore.getBoolean2("consentGranted", false)
            else -> null
        }

    fun hasStoredConsent() = PreferenceStore.preferences.contains("consentGranted")

    /**
     * A null jurisdiction counts as required because null != false; jurisdiction 4 gives true and
     * 2 gives false.
     */
    fun isConsentRequired() = jurisdiction?.let { JurisdictionFilter.isListedJurisdiction(it) } != false

    fun isConsentGranted() = storedConsent == true

    private var loadJob: Deferred<Unit>? = null

    var jurisdiction: Int? = null
        private set

    // Invoked every time a consent value is written.
    var pendingCallback: (() -> Unit)? = null

    fun launchLoad(context: Context): Deferred<Unit> {
        // Cancels any earlier load so that awaitLoad joins only the latest one.
        loadJob?.cancel()
        return ioScope.async {
            loadConsentInfoFlow(context)
        }.also {
            loadJob = it
        }
    }

    fun updateConsentAsync(activity: Activity, consent: Boolean): Job {
        // If startInit or its awaited result is null, nothing is stored.
        return ioScope.launch { AppInitializer.startInit(activity, consent)?.await()?.updateFromInfo() }
    }

    /**
     * Waits until is loaded, then if is consented, does nothing. Otherwise, asks the user consent.
     *
     * @return true if consent was asked.
     */
    suspend fun obtainConsent(activity: Activity, shouldShowDecline: Boolean): Boolean {
        // Returns at once when launchLoad was never called.
        awaitLoad()
        return when {
            isConsentGranted() -> false
            else -> requestConsentFlow(activity, shouldShowDecline)
        }
    }

    suspend fun awaitLoad() {
        loadJob?.join()
    }

    private suspend fun loadConsentInfoFlow(context: Context) {
        SupportLoader.detectSupportAsync(context).await().updateFromInfo()
    }

    private suspend fun requestConsentFlow(activity: Activity, shouldShowDecline: Boolean): Boolean = when {
        // Returns false without a dialog whenever isConsentRequired is true, including when
        // jurisdiction is null.
        isConsentRequired() -> false
        else -> jurisdiction?.let { ConsentDialog(activity, it).askConsent(shouldShowDecline) }
            ?: false
    }

    val listeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * Null and non-DeviceSupport results change nothing.
     */
    private fun Result?.updateFromInfo() {
        when (this) {
            is DeviceSupport -> {
                storeConsentValue(
                    when (consentStatus) {
                        1 -> false
                        2 -> true
                        else -> null
                    }
                )
                // Set after storing, so callbacks and listeners run while the previous
                // jurisdiction is still in place.
                jurisdiction = jurisdictionPermission
            }
        }
    }

    private fun storeConsentValue(value: Boolean?) = storeConsent(value)

    private fun storeConsent(consent: Boolean?) {
        // Reads false when the key is absent.
        val fromValue = PreferenceStore.getBoolean2("consentGranted", false)
        when (consent) {
            null -> PreferenceStore.remove("consentGranted")
            else -> PreferenceStore.putBoolean("consentGranted", consent)
        }
        // Fires on every write, even when the value is unchanged.
        pendingCallback?.invoke()
        // Listeners fire only on change. For example, stored false with consent null gives null !=
        // false, so listeners receive false.
        if (fromValue == consent) return
        for (listener in listeners) listener(consent ?: false)
    }
}
