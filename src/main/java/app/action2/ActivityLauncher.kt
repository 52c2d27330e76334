/*
 * Opens media and starts activities on behalf of the media screens. A media opens in its action
 * sheet, where the actions that apply to it are offered; starting an activity that no app can
 * handle is reported rather than thrown.
 */
package app.action2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.media3.Media
import ui.media.MediaDetailDialog

object ActivityLauncher {

    fun openMedia(activity: FragmentActivity, media: Media) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        MediaDetailDialog.newInstance(media).show(activity.supportFragmentManager, MediaDetailDialog::class.java.name)
    }

    /**
     * Offers a media found outside the page list (a download the page started, a link) in its
     * action sheet; false when no action applies to it.
     */
    fun tryOpenExternal(activity: FragmentActivity, media: Media): Boolean {
        if (MediaActionRegistry.filterApplicable(activity, media).isEmpty()) return false
        openMedia(activity, media)
        return true
    }

    fun startSafely(context: Context, intent: Intent): Boolean = try {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: SecurityException) {
        false
    }

    @Suppress("DEPRECATION")
    fun startActivityForResultSafely(activity: FragmentActivity, intent: Intent): Boolean = try {
        activity.startActivityForResult(intent, REQUEST_CODE)
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: SecurityException) {
        false
    }

    private const val REQUEST_CODE = 1001
}
