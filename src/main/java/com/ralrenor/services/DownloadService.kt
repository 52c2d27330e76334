/*
 * Keeps downloads running in an Android foreground service while any download is active. An inner
 * listener is registered with the shared downloader. It answers every task event by checking again
 * whether anything is active and switching foreground mode on or off, so the service state follows
 * the download list. The listener is added in onCreate and removed in onDestroy. The companion
 * builds the intent and can start the service once work appears.
 */
package com.ralrenor.services

import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.base.BaseService
import app.download.notification.DownloadNotification
import app.download2.DownloadManager
import app.downloader.DownloadError
import app.downloader.DownloadList
import app.downloader.DownloadListener
import app.downloader.DownloadTask
import app.ext.observeAnyActive
import callbacks.DownloadItem

class DownloadService : BaseService(notificationId = 10_000) {

    /**
     * Every callback ignores its arguments and just runs observeForeground, so a queue, item,
     * state, pause or error change each leads to a fresh activity check.
     */
    private inner class ForegroundCheckListener : DownloadListener {
        override fun onError(
            task: DownloadTask,
            error: DownloadError,
            exception: Throwable
        ) {
            observeForeground()
        }

        override fun onItemsChanged(task: DownloadTask, items: List<DownloadItem>, placeholder: Int) {
            observeForeground()
        }

        override fun onQueued(task: DownloadTask) {
            observeForeground()
        }

        override fun onStateChanged(task: DownloadTask, flag: Boolean) {
            observeForeground()
        }

        override fun onStarted(task: DownloadTask) {
            observeForeground()
        }

        override fun onCompleted(task: DownloadTask) {
            observeForeground()
        }

        override fun onCancelled(task: DownloadTask) {
            observeForeground()
        }

        override fun onRemoved(task: DownloadTask) {
            observeForeground()
        }

        override fun onPaused(task: DownloadTask) {
            observeForeground()
        }

        override fun onResumed(task: DownloadTask) {
            observeForeground()
        }
    }

    private val listener: DownloadListener

    /**
     * A getter reads DownloadManager.downloader on each access rather than caching the instance,
     * so add and remove go to the same current object.
     */
    private val downloadManager: DownloadList
        get() = DownloadManager.downloader

    init {
        listener = ForegroundCheckListener()
    }

    /**
     * The callback's flag says whether any download is active. True enters foreground mode and
     * false leaves it.
     */
    private fun observeForeground() {
        downloadManager.observeAnyActive {
            if (it) {
                startForegroundMode()
            } else {
                stopForegroundMode()
            }
        }
    }

    override fun createNotification(): Notification {
        return DownloadNotification(this).createNotification()
    }

    override fun onCreate() {
        super.onCreate()

        downloadManager.addListener(listener)
        // Checks at once rather than waiting for a listener event, since downloads may already be
        // active when the service is created.
        observeForeground()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleanup
        downloadManager.removeListener(listener)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, DownloadService::class.java)
        }

        fun start(context: Context) {
            ContextCompat.startForegroundService(context, createIntent(context))
        }

        fun startWhenReady(context: Context) {
            // The service is started only when the callback reports an active download, so an idle
            // list launches nothing.
            DownloadManager.downloader.observeAnyActive {
                if (it) {
                    start(context)
                }
            }
        }
    }
}
