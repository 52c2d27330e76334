/*
 * Hashes strings with a named MessageDigest algorithm and renders the digest as lowercase hex,
 * with SHA-1 and SHA-256 shortcuts.
 */
package util

import java.security.MessageDigest

object HashUtils {
    private fun toHex(data: ByteArray): String {
        val hexString = StringBuilder()
        data.indices.forEach {
            // Each byte becomes exactly two digits, and a negative byte prints as its unsigned
            // value, e.g. -1 as ff, so a 32-byte SHA-256 digest gives 64 characters.
            hexString.append(String.format("%02x", data[it]))
        }
        return hexString.toString()
    }

    fun hashString(s: String, algorithm: String): String =
        toHex(digest(s.toByteArray(), algorithm))

    fun digest(data: ByteArray, algorithm: String): ByteArray {
        // An unknown algorithm name makes getInstance throw.
        val digest = MessageDigest.getInstance(algorithm)
        digest.update(data, 0, data.size)
        return digest.digest()
    }

    fun sha1(s: String): String = hashString(s, "SHA-1")

    fun sha256(s: String): String = hashString(s, "SHA-256")
}
