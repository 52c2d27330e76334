/*
 * Reports on each observed update whether any task is neither cancelled nor completed.
 */
package app.ext

import app.downloader.DownloadList

fun DownloadList.observeAnyActive(onAnyActive: (Boolean) -> Unit) {
    observe { onAnyActive(it.filterActive().isNotEmpty()) }
}
