/*
 * Closeable store of DownloadTask entries addressed by integer ids, with changes reported through
 * DownloadListener. Bulk operations take lists of ids and return lists of tasks.
 */
package app.download.store

import app.download.DownloadRequest
import app.downloader.DownloadError
import app.downloader.DownloadListener
import app.downloader.DownloadTask
import java.io.Closeable

interface DownloadManager : Closeable {
	val downloads: List<DownloadTask>
	val allDownloads: List<DownloadTask>

	fun getDownload(id: Int): List<DownloadTask>
	fun cancel(ids: List<Int>): List<DownloadTask>
	fun retry(id: Int): List<DownloadTask>
	fun remove(ids: List<Int>): List<DownloadTask>
	fun removeAll(includeAddedDownloads: Boolean): Boolean
	fun resumeAll()
	fun resume(ids: List<Int>): List<DownloadTask>
	fun pause(ids: List<Int>): List<DownloadTask>
	fun enqueue(ids: List<Int>): List<DownloadTask>
	fun addListener(listener: DownloadListener)

	fun updateStatus(
		listener: DownloadListener?,
		notifyListeners: Boolean,
		force: Boolean,
	)

	/**
	 * Enqueues several requests at once, and each result pairs a task with its DownloadError.
	 */
	fun enqueueRequests(downloadRequests: List<DownloadRequest>): List<Pair<DownloadTask, DownloadError>>
}
