/*
 * Services of the main process: the download service is started again as soon as the download
 * list reports an active download, so downloads that resume with the process keep it in the
 * foreground.
 */
package app.services

import android.app.Application
import com.ralrenor.services.DownloadService

object MainProcessServices {

    fun initialize(application: Application) {
        DownloadService.startWhenReady(application)
    }
}
