/*
 * Writes the bitmap through compress into an in-memory stream, which use closes, and returns the
 * bytes written.
 */
package app.ext

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Compresses a [Bitmap] into a byte array using the specified
 * [compressFormat] and [quality].
 *
 * @param compressFormat The compression format to use
 *        (e.g., [Bitmap.CompressFormat.JPEG], [Bitmap.CompressFormat.PNG], [Bitmap.CompressFormat.WEBP]).
 * @param quality The compression quality ranging from 0 (smallest size) to 100 (best quality).
 * @return A byte array containing the compressed bitmap data.
 */
fun Bitmap.compressToByteArray(
    compressFormat: Bitmap.CompressFormat,
    quality: Int = 100
): ByteArray = ByteArrayOutputStream().use { virtual ->
    compress(compressFormat, quality, virtual)
    // As the last expression of use, this copy of the buffer becomes the function's result.
    // Quality is ignored for lossless PNG.
    virtual.toByteArray()
}
