/*
 * Background work that scans for videos with MediaScanner: enqueue a whole directory (a scan
 * already waiting for it is kept), scan one finished file.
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
        // Work without a path ends as a failure at once, and a failure result is not retried.
        val path = inputData.getString(KEY_PATH) ?: return Result.failure()
        // Only scan() sets KEY_SINGLE. Work from enqueue() lacks it, reads the default false and
        // scans the whole directory.
        if (inputData.getBoolean(KEY_SINGLE, false)) MediaScanner().scanSingle(File(path))
        else MediaScanner().scanPath(File(path))
        return Result.success()
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_SINGLE = "single"

        /**
         * The unique name is built from the path, so under KEEP a second request for a directory
         * whose scan is still waiting or running is dropped. Different directories queue
         * independently.
         */
        fun enqueue(directory: File) {
            val request = OneTimeWorkRequestBuilder<MediaScannerWorker>()
                .setInputData(workDataOf(KEY_PATH to directory.path))
                .build()
            WorkManager.getInstance(CommonApplication.getInstance())
                .enqueueUniqueWork("scan:${directory.path}", ExistingWorkPolicy.KEEP, request)
        }

        fun scan(file: File) {
            val request = OneTimeWorkRequestBuilder<MediaScannerWorker>()
                .setInputData(workDataOf(KEY_PATH to file.path, KEY_SINGLE to true))
                .build()
            // Plain enqueue with no unique name, so scanning the same file twice queues two
            // workers.
            WorkManager.getInstance(CommonApplication.getInstance()).enqueue(request)
        }
    }
}
