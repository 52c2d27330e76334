/*
 * Turns an ApiSecret into a single exportable string and back. encrypt makes a fresh 256-bit AES
 * key and encrypts seven text fields with it through AesCipher. It then encodes the key and each
 * ciphertext with Encoder and joins the eight results with '&', key first. decrypt splits on '&',
 * decodes each part, decrypts with the first part as key and rebuilds the ApiSecret. Both return
 * null on the listed crypto exceptions and rethrow anything else.
 */
package app.core

import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

class SecretCodec(private val encoder: Encoder, private val cipher: AesCipher) {

    /**
     * Must be assigned before encrypt meets an exception, because its catch block calls it.
     * decrypt never uses it.
     */
    lateinit var logger: CrashReporter

    private val charset = Charset.forName("UTF-8")

    @Throws(
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * The order here fixes the layout that decrypt reads: key, id, secret, hmac, code, api, data,
     * sentryUrl. A new key is made on every call, so encrypting the same ApiSecret twice gives
     * different strings.
     */
    fun encrypt(apiSecret: ApiSecret): String? {
        try {
            // Generate an AES key
            val random = SecureRandom()
            val keyGen = KeyGenerator.getInstance("AES")
            // 256 is the key size in bits, which gives a 32-byte encoded key.
            keyGen.init(256, random)
            val key: SecretKey = keyGen.generateKey()
            // These raw key bytes are passed to every cipher.encrypt call below and exported as
            // the first part.
            val keyBytes = key.encoded

            // encrypt cleartext with that key
            val encryptedId = cipher.encrypt(keyBytes, apiSecret.id.toByteArray(charset))
            val encryptedSecret = cipher.encrypt(keyBytes, apiSecret.secret.toByteArray(charset))
            val encryptedHmac = cipher.encrypt(keyBytes, apiSecret.hmac.toByteArray(charset))
            val encryptedCode = cipher.encrypt(keyBytes, apiSecret.code.toByteArray(charset))
            val encryptedApi = cipher.encrypt(keyBytes, apiSecret.api.toByteArray(charset))
            val encryptedData = cipher.encrypt(keyBytes, apiSecret.data.toByteArray(charset))
            val encryptedSentryUrl = cipher.encrypt(keyBytes, apiSecret.sentryUrl.toByteArray(charset))

            // Encoding turns the binary key and ciphertexts into text. decrypt's split on '&' only
            // lines up while no encoded part contains '&'.
            val exportKey = encoder.encode(keyBytes)
            val exportId = encoder.encode(encryptedId)
            val exportSecret = encoder.encode(encryptedSecret)
            val exportHmac = encoder.encode(encryptedHmac)
            val exportCode = encoder.encode(encryptedCode)
            val exportApi = encoder.encode(encryptedApi)
            val exportData = encoder.encode(encryptedData)
            val exportSentryUrl = encoder.encode(encryptedSentryUrl)

            return String.format(Locale.US, "%s&%s&%s&%s&%s&%s&%s&%s",
                    exportKey, exportId, exportSecret, exportHmac,
                    exportCode, exportApi, exportData, exportSentryUrl
            )
        } catch (e: Exception) {
            logger.report("Error encrypting secret : $e")
            // Only these five crypto exception types become null. Any other exception is rethrown
            // after being reported.
            when (e) {
                is NoSuchPaddingException -> return null
                is NoSuchAlgorithmException -> return null
                is InvalidKeyException -> return null
                is BadPaddingException -> return null
                is IllegalBlockSizeException -> return null
            }
            throw e
        }
    }

    @Throws(
            InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
            BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Expects the eight-part layout that encrypt produces. With fewer than eight parts, parts[n]
     * throws IndexOutOfBoundsException, which is not in the null list and so is rethrown. Parts
     * beyond the eighth are ignored.
     */
    fun decrypt(exportedApiSecret: String): ApiSecret? {
        try {
            val parts = exportedApiSecret.split("&")
            // Decode to bytes
            val exportKey = encoder.decode(parts[0])
            val exportId = encoder.decode(parts[1])
            val exportSecret = encoder.decode(parts[2])
            val exportHmac = encoder.decode(parts[3])
            val exportCode = encoder.decode(parts[4])
            val exportApi = encoder.decode(parts[5])
            val exportData = encoder.decode(parts[6])
            val exportSentryUrl = encoder.decode(parts[7])

            // Decrypt data with key
            val decryptedId = cipher.decrypt(exportKey, exportId)
            val decryptedSecret = cipher.decrypt(exportKey, exportSecret)
            val decryptedHmac = cipher.decrypt(exportKey, exportHmac)
            val decryptedCode = cipher.decrypt(exportKey, exportCode)
            val decryptedApi = cipher.decrypt(exportKey, exportApi)
            val decryptedData = cipher.decrypt(exportKey, exportData)
            val decryptedSentryUrl = cipher.decrypt(exportKey, exportSentryUrl)

            // convert decrypted bytes to string
            val decodedHmac = String(decryptedHmac)
            val decodedId = String(decryptedId)
            val decodedSecret = String(decryptedSecret)
            val decodedCode = String(decryptedCode)
            val decodedApi = String(decryptedApi)
            val decodedData = String(decryptedData)
            val decodedSentryUrl = String(decryptedSentryUrl)

            // The field not carried in the string is set to an empty string, so a round trip
            // through encrypt and decrypt does not keep its value.
            return ApiSecret(
                    hmac = decodedHmac,
                    id = decodedId,
                    secret = decodedSecret,
                    code = decodedCode,
                    sentryUrl = decodedSentryUrl,
                    tutelaApiKey = "",
                    api = decodedApi,
                    data = decodedData
            )
        } catch (e: Exception) {
            // Failures here are not reported. InvalidAlgorithmParameterException is also mapped to
            // null, in addition to the types encrypt handles.
            when (e) {
                is NoSuchPaddingException -> return null
                is NoSuchAlgorithmException -> return null
                is InvalidKeyException -> return null
                is BadPaddingException -> return null
                is InvalidAlgorithmParameterException -> return null
                is IllegalBlockSizeException -> return null
            }
            throw e
        }
    }
}
