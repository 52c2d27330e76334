/*
 * Turns a stored secrets string into an ApiSecret, choosing the path by the string's shape. An
 * eight-part '&' string is read through SecretCodec. Anything else is decoded by
 * AesCipher.decodeSecrets into JSON and parsed. When a codec string's data endpoint lacks baseUrl,
 * the fields are rearranged and re-encrypted, and the new string is returned in the result.
 */
package app.core

import javax.crypto.IllegalBlockSizeException

import org.json.JSONObject

class SecretsInitializer(
        private val cipher: AesCipher,
        private val secretCodec: SecretCodec,
        private val baseUrl: String
) {

    /**
     * Must be set before initialise meets an IllegalArgumentException from decodeSecrets, because
     * that path reports through it.
     */
    lateinit var logger: CrashReporter

    fun initialise(encryptedApiSecrets: String): InitialisedSecretsResult {
        var decodedSecrets = ""
        var apiSecret: ApiSecret?
        val parts = encryptedApiSecrets.split("&")
        // Eight parts is exactly what SecretCodec.encrypt produces, so this count selects that
        // format.
        return if (parts.size == 8) {
            val nonMigratedApiSecret = secretCodec.decrypt(encryptedApiSecrets)
            "api secret decoded: $nonMigratedApiSecret"

            // Secrets whose data endpoint does not contain the base URL are remapped and re-encrypted
            if (nonMigratedApiSecret != null && !nonMigratedApiSecret.data.contains(baseUrl)) {
                // The fields rotate: api moves into sentryUrl, data into api and sentryUrl into
                // data. All other fields are copied unchanged.
                apiSecret = ApiSecret(
                        hmac = nonMigratedApiSecret.hmac,
                        id = nonMigratedApiSecret.id,
                        secret = nonMigratedApiSecret.secret,
                        code = nonMigratedApiSecret.code,
                        sentryUrl = nonMigratedApiSecret.api,
                        tutelaApiKey = nonMigratedApiSecret.tutelaApiKey,
                        api = nonMigratedApiSecret.data,
                        data = nonMigratedApiSecret.sentryUrl
                )
                "api migrated decoded: $apiSecret"

                // encrypt returns null on crypto errors. In that case the result carries a null
                // string alongside the migrated ApiSecret.
                val reEncryptedApiSecrets = secretCodec.encrypt(apiSecret!!)
                "re-encrypted:: $reEncryptedApiSecrets"
                InitialisedSecretsResult(reEncryptedApiSecrets, apiSecret)
            } else {
                InitialisedSecretsResult(encryptedApiSecrets, nonMigratedApiSecret)
            }
        } else {
            try {
                // On either caught exception, decodedSecrets stays empty and apiSecret becomes
                // null. Other exceptions propagate to the caller.
                decodedSecrets = cipher.decodeSecrets(encryptedApiSecrets)
            } catch (e: IllegalArgumentException) {
                logger.report("Secrets: Something went wrong with decoding ApiSecret: ${e.localizedMessage}")
            } catch (e: IllegalBlockSizeException) {
                "Secrets: Could not decode ApiSecret: ${e.localizedMessage}"
            }
            apiSecret = if (decodedSecrets.isEmpty()) {
                null
            } else {
                // getString throws JSONException when a key is missing, and that exception escapes
                // initialise. Only the one optional key uses optString, which yields an empty
                // string when the key is absent.
                val j = JSONObject(decodedSecrets)
                val client = j.getJSONObject("client")
                val endpoints = j.getJSONObject("endpoints")
                ApiSecret(
                        hmac = client.getString("hmac"),
                        id = client.getString("id"),
                        secret = client.getString("secret"),
                        code = client.getString("code"),
                        sentryUrl = client.getString("sentryUrl"),
                        tutelaApiKey = client.optString("tutelaApiKey"),
                        api = endpoints.getString("api"),
                        data = endpoints.getString("data")
                )
            }
            "api secret decoded: $apiSecret"

            InitialisedSecretsResult(encryptedApiSecrets, apiSecret)
        }
    }

    /**
     * Equality and hashing cover both fields, as a data class would. Two results with both fields
     * null are equal and both hash to 0.
     */
    class InitialisedSecretsResult(val encryptedApiSecrets: String?, val apiSecret: ApiSecret?) {
        override fun toString(): String {
            return "InitialisedSecretsResult(encryptedApiSecrets=$encryptedApiSecrets, apiSecret=$apiSecret)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InitialisedSecretsResult) return false

            if (encryptedApiSecrets != other.encryptedApiSecrets) return false
            if (apiSecret != other.apiSecret) return false

            return true
        }

        override fun hashCode(): Int {
            // Computes 31 * hash(string) + hash(secret), with 0 standing for a null field.
            var result = encryptedApiSecrets?.hashCode() ?: 0
            result = 31 * result + (apiSecret?.hashCode() ?: 0)
            return result
        }
    }
}
