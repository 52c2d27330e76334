/*
 * Outcome of one upload: accepted, refused by the server with an HTTP status, failed to reach the
 * server after the retries, or failed with another error.
 */
package app.core

sealed class UploadResult {
    class UploadSuccess : UploadResult()

    data class HttpError(val code: Int) : UploadResult()

    object UploadFailure : UploadResult()

    data class UploadError(val error: Exception) : UploadResult()
}
