/*
 * Builds an AppUpdateManager by passing the application instance to AppUpdateManagerFactory.create.
 */
package app.download2

import app.res.CommonApplication
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object RecorderProviderFactory {

    fun create(): AppUpdateManager = AppUpdateManagerFactory.create(CommonApplication.getInstance())
}
