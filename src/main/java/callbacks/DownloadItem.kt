/*
 * One block (a byte range) of a download's file. The queue fetches each file in one block, so it
 * hands none of these on.
 */
package callbacks

class DownloadItem
