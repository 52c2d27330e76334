/*
 * The download queue. Each task runs on one of maxParallel worker threads: the Downloader
 * executes the request (with a Range from the partial file when resuming), the body is written to
 * the task's file and progress is reported every pollInterval. Pause, cancel and remove interrupt
 * the running job by closing its response; resume and retry queue a new job, which waits for the
 * old one to end. Listeners are called on the main thread.
 */
package app.downloader

import android.net.Uri
import app.download.DownloadConfig
import app.download.store.MainHandler
import callbacks.Downloader
import callbacks.InterruptMonitor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class DownloadList private constructor(private val config: DownloadConfig) {

    private val tasks = ConcurrentHashMap<Int, DownloadTask>()
    private val jobs = ConcurrentHashMap<Int, Job>()
    private val listeners = CopyOnWriteArraySet<DownloadListener>()
    private val executor = Executors.newFixedThreadPool(config.maxParallel)

    private inner class Job(val task: DownloadTask, private var previous: Job?) : InterruptMonitor, Runnable {
        @Volatile
        override var isInterrupted = false
            private set

        @Volatile
        private var response: Downloader.Response? = null
        private val finished = CountDownLatch(1)

        fun interrupt() {
            isInterrupted = true
            response?.let { config.downloader.disconnect(it) }
        }

        fun awaitEnd() = finished.await()

        /**
         * Sets the task's status unless this job was interrupted, which set it already.
         */
        fun setStatus(status: DownloadStatus) = synchronized(task) {
            if (!isInterrupted) task.status = status
            !isInterrupted
        }

        override fun run() {
            try {
                previous?.awaitEnd()
                previous = null
                transfer(this)
            } finally {
                finished.countDown()
            }
        }

        fun execute(request: Downloader.ServerRequest): Downloader.Response =
            config.downloader.execute(request, this).also {
                response = it
                // An interrupt that came while the request was sent closes it now.
                if (isInterrupted) config.downloader.disconnect(it)
            }
    }

    private fun notify(event: (DownloadListener) -> Unit) {
        MainHandler.instance.handler().post { listeners.forEach(event) }
    }

    private fun start(task: DownloadTask) {
        task.status = DownloadStatus.QUEUED
        val job = Job(task, jobs[task.id])
        jobs[task.id] = job
        executor.execute(job)
    }

    /**
     * Ends the running job of the task, if any, and gives it the new status.
     */
    private fun stop(id: Int, status: DownloadStatus): DownloadTask? {
        val task = tasks[id] ?: return null
        synchronized(task) {
            task.status = status
            jobs[id]?.interrupt()
        }
        return task
    }

    private fun fail(job: Job, error: DownloadError, exception: Throwable) {
        val task = job.task
        if (!job.setStatus(DownloadStatus.FAILED)) return
        task.remainingMillis = -1
        notify { it.onError(task, error, exception) }
    }

    private fun transfer(job: Job) {
        val task = job.task
        val file = File(task.filePath)
        val existing = if (config.resumable && file.exists()) file.length() else 0L
        val headers = if (existing > 0) task.headers + ("Range" to "bytes=$existing-") else task.headers
        val request = Downloader.ServerRequest(
            task.id, task.url, headers, file.path, Uri.fromFile(file), null, 0, "GET",
            emptyMap(), false, "", 0
        )
        if (!job.setStatus(DownloadStatus.DOWNLOADING)) return
        notify { it.onStarted(task) }

        var response: Downloader.Response? = null
        try {
            response = job.execute(request)
            if (!response.isSuccessful) {
                fail(job, DownloadError.REQUEST_NOT_SUCCESSFUL, IOException("HTTP ${response.code}"))
                return
            }
            // A server that ignores the Range sends the whole file again.
            val append = existing > 0 && response.code == 206
            val start = if (append) existing else 0L
            task.downloadedBytes = start
            task.totalBytes = if (response.contentLength >= 0) start + response.contentLength else -1

            val input = response.byteStream ?: throw IOException("No body")
            val buffer = ByteArray(config.downloader.getRequestBufferSize(request))
            var lastTime = System.currentTimeMillis()
            var lastBytes = task.downloadedBytes
            FileOutputStream(file, append).use { output ->
                while (!job.isInterrupted) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    // A pause or cancel that came during the read leaves the file as it was.
                    val written = synchronized(task) {
                        if (!job.isInterrupted) output.write(buffer, 0, n)
                        !job.isInterrupted
                    }
                    if (!written) break
                    task.downloadedBytes += n

                    val now = System.currentTimeMillis()
                    if (config.trackProgress && now - lastTime >= config.pollInterval) {
                        val bytesPerSecond = (task.downloadedBytes - lastBytes) * 1000 / (now - lastTime)
                        task.remainingMillis = if (bytesPerSecond > 0 && task.totalBytes > 0) {
                            (task.totalBytes - task.downloadedBytes) * 1000 / bytesPerSecond
                        } else {
                            -1
                        }
                        lastTime = now
                        lastBytes = task.downloadedBytes
                        notify { it.onProgress(task, bytesPerSecond) }
                    }
                }
            }
            if (job.isInterrupted) return
            if (task.totalBytes >= 0 && task.downloadedBytes != task.totalBytes) {
                throw IOException("Transfer ended at ${task.downloadedBytes} of ${task.totalBytes} bytes")
            }
            if (!config.downloader.verifyContentHash(request, response.hash)) {
                fail(job, DownloadError.INVALID_CONTENT_HASH, IOException("Content hash mismatch"))
                return
            }
            task.totalBytes = task.downloadedBytes
            task.remainingMillis = 0
            if (job.setStatus(DownloadStatus.COMPLETED)) notify { it.onCompleted(task) }
        } catch (e: Exception) {
            // Closing the response of an interrupted job ends its read with an exception, which
            // fail leaves alone.
            fail(job, DownloadError.IO_ERROR, e)
        } finally {
            response?.let { config.downloader.disconnect(it) }
        }
    }

    fun enqueue(task: DownloadTask) {
        tasks[task.id] = task
        if (config.autoStart) start(task)
        notify { it.onQueued(task) }
    }

    fun pause(id: Int) {
        val task = tasks[id] ?: return
        if (task.status != DownloadStatus.QUEUED && task.status != DownloadStatus.DOWNLOADING) return
        stop(id, DownloadStatus.PAUSED)
        notify { it.onPaused(task) }
    }

    fun resume(id: Int) {
        val task = tasks[id] ?: return
        if (task.status != DownloadStatus.PAUSED && task.status != DownloadStatus.ADDED) return
        start(task)
        notify { it.onResumed(task) }
    }

    fun resumeAll() {
        tasks.keys.forEach { resume(it) }
    }

    fun retry(id: Int) {
        val task = tasks[id] ?: return
        if (task.status != DownloadStatus.FAILED && task.status != DownloadStatus.CANCELLED) return
        start(task)
        notify { it.onQueued(task) }
    }

    fun cancel(id: Int) {
        val task = tasks[id] ?: return
        if (task.status == DownloadStatus.COMPLETED || task.status == DownloadStatus.CANCELLED) return
        stop(id, DownloadStatus.CANCELLED)
        notify { it.onCancelled(task) }
    }

    /**
     * Drops the task from the queue and deletes its file, partial or complete.
     */
    fun remove(id: Int) {
        val task = stop(id, DownloadStatus.REMOVED) ?: return
        tasks.remove(id)
        // The job may still hold the file open: it is deleted once the job has ended.
        executor.execute {
            jobs.remove(id)?.awaitEnd()
            File(task.filePath).delete()
        }
        notify { it.onRemoved(task) }
    }

    /**
     * Hands the current tasks, in the order they were added, to callback.
     */
    fun observe(callback: (List<DownloadTask>) -> Unit) {
        callback(tasks.values.sortedBy { it.id })
    }

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    companion object {
        fun create(config: DownloadConfig) = DownloadList(config)
    }
}
