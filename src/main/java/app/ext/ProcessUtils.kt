/*
 * Finds the running-process entry whose pid matches this process, then uses its name to decide
 * whether this is the app's main process.
 */
package app.ext

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.res.CommonApplication

fun currentProcessInfo(): ActivityManager.RunningAppProcessInfo? {
    val activityService = CommonApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val myPid = Process.myPid()
    // A null process list gives null, and so does a list with no matching pid.
    return activityService.runningAppProcesses?.find {
        it.pid == myPid
    }
}

val isMainProcess: Boolean
    get() {
        val info = currentProcessInfo()
        // This local is true only for a known, non-empty process name that differs from the
        // package name, which is a secondary process. The return negates it, so a missing entry or
        // an empty name also counts as main.
        val isMainProcess = info != null && !info.processName.isNullOrEmpty() && info.processName != CommonApplication.getInstance().packageName
        return isMainProcess.not()
    }
