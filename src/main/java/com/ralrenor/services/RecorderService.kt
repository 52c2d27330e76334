/*
 * Runs remux recording tasks inside a service that is driven by intent actions, with tasks keyed
 * by media id. onHandleIntent dispatches start, stop and cancel for one task or for all. Every
 * change to the task map checks foreground mode again and posts an update event on the bus.
 * Methods that touch the map are synchronized on the service. A static instance reference exposes
 * the running service and its recordings while it exists.
 */
package com.ralrenor.services

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Intent
import app.android.renameWithoutExtension
import app.base.BaseService
import app.download.notification.RecordingNotification
import app.media3.Media
import app.media3.RemuxTask
import com.ralrenor.events.Bus
import com.ralrenor.events.UpdateEvent
import com.ralrenor.workers.MediaScannerWorker
import java.util.concurrent.ConcurrentHashMap

class RecorderService : BaseService(notificationId = 20_000) {

    companion object {
        private val CLASS_NAME = RecorderService::class.java.name

        val ACTION_CANCEL = "${CLASS_NAME}.action.CANCEL"
        val ACTION_CANCEL_ALL = "${CLASS_NAME}.action.CANCEL_ALL"
        val ACTION_START = "${CLASS_NAME}.action.START"
        val ACTION_STOP = "${CLASS_NAME}.action.STOP"
        val ACTION_STOP_ALL = "${CLASS_NAME}.action.STOP_ALL"

        @SuppressLint("StaticFieldLeak")
        var instance: RecorderService? = null
            private set
    }

    /**
     * Keyed by media id; a start for a media id that already has a task is ignored.
     */
    private val activeRecordings = ConcurrentHashMap<Int, RemuxTask>()
    val recordings: Collection<RemuxTask> get() = activeRecordings.values

    @Synchronized
    private fun addRecording(recording: RemuxTask) {
        activeRecordings[recording.mediaId] = recording
        updateServiceState()
        Bus.post(UpdateEvent.UPDATED)
    }

    @Synchronized
    private fun applyToAllRecordings(action: (RemuxTask) -> Unit) {
        for (recording in recordings) {
            action(recording)
        }
        // The map is cleared once after the loop, so all tasks produce one state update and one
        // event rather than one per task.
        activeRecordings.clear()
        updateServiceState()
        Bus.post(UpdateEvent.UPDATED)
    }

    @Synchronized
    private fun applyToRecording(intent: Intent, action: (RemuxTask) -> Unit) {
        // A missing id extra gives -1. An id with no task returns without running the action or
        // posting an update.
        val id = intent.getIntExtra("id", -1)
        val recording = activeRecordings[id] ?: return
        action(recording)
        removeRecording(recording)
    }

    @Synchronized
    private fun cancelAllRecordings() {
        applyToAllRecordings {
            it.cancel()
        }
    }

    @Synchronized
    private fun cancelRecording(intent: Intent) {
        applyToRecording(intent) {
            it.cancel()
        }
    }

    @Synchronized
    private fun onRecordingFinished(recording: RemuxTask) {
        // The file returned by the rename is the one passed to the scanner, and only then does the
        // task leave the map.
        val file = recording.outputFile.renameWithoutExtension("rec")
        MediaScannerWorker.scan(file)
        removeRecording(recording)
    }

    @Synchronized
    private fun removeRecording(recording: RemuxTask) {
        activeRecordings.remove(recording.mediaId)
        updateServiceState()
        Bus.post(UpdateEvent.UPDATED)
    }

    @Synchronized
    private fun startRecording(intent: Intent) {
        val media = intent.getParcelableExtra<Media>("media") ?: return
        // Both a media parcel and a non-empty path are required, otherwise the intent is dropped
        // and no task is created.
        val path = intent.getStringExtra("path")

        if (path.isNullOrEmpty()) {
            return
        }

        val recording = RemuxTask(media, path)
        if (activeRecordings.containsKey(recording.mediaId)) {
            return
        }
        // The finish callback is attached before start, so a task that ends during start still
        // reaches onRecordingFinished.
        recording.onFinished = ::onRecordingFinished
        recording.start()
        addRecording(recording)
    }

    @Synchronized
    private fun stopAllRecordings() {
        applyToAllRecordings {
            it.stop()
        }
    }

    @Synchronized
    private fun stopRecording(intent: Intent) {
        applyToRecording(intent) {
            it.stop()
        }
    }

    @Synchronized
    private fun updateServiceState() {
        // Both checks test isForegroundActive, so calling this again with the map in the same
        // state changes nothing.
        if (activeRecordings.isEmpty() && isForegroundActive) {
            stopForegroundMode()
        }

        if (activeRecordings.isNotEmpty() && !isForegroundActive) {
            startForegroundMode()
        }
    }

    override fun createNotification(): Notification {
        return RecordingNotification(this).createNotification()
    }

    override fun onHandleIntent(intent: Intent) {
        when (intent.action) {
            ACTION_CANCEL -> cancelRecording(intent)
            ACTION_CANCEL_ALL -> cancelAllRecordings()
            ACTION_START -> startRecording(intent)
            ACTION_STOP -> stopRecording(intent)
            ACTION_STOP_ALL -> stopAllRecordings()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleanup
        stopAllRecordings()
        // Stopping all tasks has also cleared the map and posted an update, so observers see no
        // recordings once the instance is gone.
        instance = null
    }
}
