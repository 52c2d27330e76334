/*
 * Opens asset files either raw or decrypted through DecryptingInputStream into a UTF-8 string.
 */
package util

import android.content.Context
import crypto.DecryptingInputStream
import java.io.InputStream

object EncryptedAssets {
    fun openAsset(context: Context, filename: String): InputStream {
        return context.assets.open(filename)
    }

    fun decryptAsset(context: Context, filename: String): String? {
        // Any exception, such as a missing asset or a failed decryption, makes this return null.
        try {
            // The password is the SHA-256 hex digest of the package name
            val password = HashUtils.sha256(context.packageName)
            val stream: InputStream = DecryptingInputStream(openAsset(context, filename), "PBEwithMD5and256BITAES-CBC-OPENSSL", 100, password)
            // use closes the stream even when reading throws.
            return stream.use { it.bufferedReader(Charsets.UTF_8).readText() }
        } catch (e: Exception) {
            return null
        }
    }
}
