/*
 * Static wrappers over the cursor's notification URI and the device's low-RAM flag, callable from
 * Java without INSTANCE.
 */
package db.compat

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

object DeviceCompat {
    @JvmStatic fun getNotificationUri(cursor: Cursor): Uri? = cursor.notificationUri

    @JvmStatic fun isLowRamDevice(activityManager: ActivityManager) = activityManager.isLowRamDevice
}
