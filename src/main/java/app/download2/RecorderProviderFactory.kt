/*
 * Builds a b_2 by passing the application instance to c_2.create.
 */
package app.download2

import app.res.CommonApplication
import com.google.android.play.core.appupdate.AppUpdateManager as b_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as c_2

object RecorderProviderFactory {

    fun create(): b_2 = c_2.create(CommonApplication.getInstance())
}
