/*
 * Why a group of downloads changed.
 */
package callbacks

enum class Reason {
    /** Only a block of a download's file changed. */
    DOWNLOAD_BLOCK_UPDATED,
}
