/*
 * Sets the activity's entry on the recent-tasks screen from the app name, a decoded task icon
 * bitmap and the theme's primary color.
 */
package app.taskdesc

import android.app.Activity
import android.app.ActivityManager
import android.graphics.BitmapFactory
import app.android.getThemeColor
import com.ralrenor.R

object TaskDescriptionHelper {

    fun applyTaskDescription(activity: Activity) {
        val color = activity.getThemeColor(R.attr.colorPrimary)
        val label = activity.getString(R.string.app_name)
        // The icon is decoded again on every call, because nothing here caches the bitmap.
        val icon = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_task)
        activity.setTaskDescription(ActivityManager.TaskDescription(label, icon, color))
    }
}
