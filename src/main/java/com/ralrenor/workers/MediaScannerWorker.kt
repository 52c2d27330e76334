/*
 * Background work that scans one directory for videos with MediaScanner. enqueue hands the
 * directory to WorkManager; a scan already waiting for the same directory is kept.
 */
package com.ralrenor.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.media2.MediaScanner
import app.res.CommonApplication
import java.io.File

class MediaScannerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val path = inputData.getString(KEY_PATH) ?: return Result.failure()
        MediaScanner().scanPath(File(path))
        return Result.success()
    }

    companion object {
        private const val KEY_PATH = "path"

        fun enqueue(directory: File) {
            val request = OneTimeWorkRequestBuilder<MediaScannerWorker>()
                .setInputData(workDataOf(KEY_PATH to directory.path))
                .build()
            WorkManager.getInstance(CommonApplication.getInstance())
                .enqueueUniqueWork("scan:${directory.path}", ExistingWorkPolicy.KEEP, request)
        }
    }
}
