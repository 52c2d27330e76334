/*
 * In-app updates over Play's app-update library. checkForUpdate asks Play for the update state:
 * an update that is already downloaded is reported at once, and an available flexible update is
 * downloaded in the background. When a download is complete, every listener in
 * updateReadyListeners runs; completeUpdate then installs it and restarts the app. Where Play
 * can't be reached, the check fails and nothing is reported.
 */
package app.download2

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object UpdateManager {

    val updateReadyListeners = mutableListOf<() -> Unit>()

    private var appUpdateManager: AppUpdateManager? = null

    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) notifyUpdateReady()
    }

    private fun manager(context: Context): AppUpdateManager = appUpdateManager
        ?: AppUpdateManagerFactory.create(context.applicationContext).also {
            it.registerListener(installListener)
            appUpdateManager = it
        }

    fun checkForUpdate(activity: Activity) {
        val manager = manager(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                notifyUpdateReady()
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                manager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        }
    }

    fun completeUpdate() {
        appUpdateManager?.completeUpdate()
    }

    private fun notifyUpdateReady() {
        updateReadyListeners.toList().forEach { it() }
    }
}
