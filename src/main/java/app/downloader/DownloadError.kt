/*
 * Why a download failed.
 */
package app.downloader

enum class DownloadError {
    /** The server answered with an error status. */
    REQUEST_NOT_SUCCESSFUL,
    /** The connection or the file failed, or the transfer ended early. */
    IO_ERROR,
    /** The file does not match the hash the server sent. */
    INVALID_CONTENT_HASH,
}
