/*
 * The stream EncryptedAssets reads encrypted assets through. This project decodes none of the
 * app's hidden resources: every read fails, so decryptAsset answers null.
 */
package crypto

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

class DecryptingInputStream(
    source: InputStream,
    algorithm: String,
    iterations: Int,
    password: String
) : FilterInputStream(source) {

    override fun read(): Int = throw IOException("encrypted assets are not decoded")

    override fun read(b: ByteArray, off: Int, len: Int): Int = read()
}
