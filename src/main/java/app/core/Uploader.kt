/*
 * Sends a body to a URL and reports the outcome and the progress to the callback set on it.
 */
package app.core

interface Uploader {
    fun upload(url: String, data: ByteArray, headers: Map<String, String>, retryCount: Int)

    fun setCallback(callback: UploadCallback?)

    interface UploadCallback {
        fun onResult(result: UploadResult)

        fun onProgress(sent: Int, total: Int)
    }
}
