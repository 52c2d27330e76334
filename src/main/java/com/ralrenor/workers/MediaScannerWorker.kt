/*
 * Runs the media scanner in the background through WorkManager: enqueue scans a folder (the
 * downloads folder on the main screen's first start), scan adds one file (a finished recording).
 * The path and whether it is a single file travel in the work's input data.
 */
package com.ralrenor.workers

import android.content.Context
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
        val scanner = MediaScanner()
        if (inputData.getBoolean(KEY_SINGLE, false)) {
            scanner.scanSingle(File(path))
        } else {
            scanner.scanPath(File(path))
        }
        return Result.success()
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_SINGLE = "single"

        fun enqueue(directory: File) = submit(directory, false)

        fun scan(file: File) = submit(file, true)

        private fun submit(file: File, single: Boolean) {
            val request = OneTimeWorkRequestBuilder<MediaScannerWorker>()
                .setInputData(workDataOf(KEY_PATH to file.path, KEY_SINGLE to single))
                .build()
            WorkManager.getInstance(CommonApplication.getInstance()).enqueue(request)
        }
    }
}
