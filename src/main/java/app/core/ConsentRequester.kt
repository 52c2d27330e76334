/*
 * Asks the SDK's API server whether consent has been declared for this installation of the app,
 * on the executor. The answer is kept in the SDK's storage and passed to the listener; without a
 * network, a server or a readable answer, the listener hears the answer last kept (false if none).
 */
package app.core

import android.content.SharedPreferences
import consent.ConsentListener
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executor

class ConsentRequester(
    private val executor: Executor,
    private val storage: SharedPreferences,
    private val network: NetworkStateSource
) {
    fun requestConsent(appIdentity: String, packageName: String, versionCode: Long, listener: ConsentListener) {
        executor.execute {
            val declared = fetch(appIdentity, packageName, versionCode)
            if (declared != null) {
                storage.edit().putBoolean(KEY_DECLARED, declared).apply()
            }
            listener.onConsentResult(declared ?: storage.getBoolean(KEY_DECLARED, false))
        }
    }

    private fun fetch(appIdentity: String, packageName: String, versionCode: Long): Boolean? {
        val apiUrl = SdkServices.locator.getApiSettings().apiUrl
        if (apiUrl.isBlank() || !network.isConnected) return null
        return try {
            val query = "id=" + URLEncoder.encode(appIdentity, "UTF-8") +
                "&package=" + URLEncoder.encode(packageName, "UTF-8") + "&version=" + versionCode
            val connection = URL(apiUrl.trimEnd('/') + "/consent?" + query).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            try {
                if (connection.responseCode != 200) return null
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                JSONObject(body).getBoolean("consent_declared")
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            AppLog.log(LogLevel.WARNING.high, "SdkConsent", "Consent request failed", e)
            null
        }
    }

    companion object {
        const val KEY_DECLARED = "sdk_consent_declared"
    }
}
