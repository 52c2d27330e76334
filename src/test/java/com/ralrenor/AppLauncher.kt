/*
 * Starts the app under Robolectric the way Android does: in the app's process (by its name, which
 * WorkManager checks before it runs work), the manifest's startup provider, then the launcher
 * activity with an optional link (as ACTION_VIEW) and an optional intent action. It
 * follows every activity started from there and answers what a user would on the way: the asked
 * permissions are granted and a dialog that asks for consent is declined, or accepted when the
 * start is told to. The first activity that starts no other within a few seconds is the screen the
 * app shows.
 */
package com.ralrenor

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.startup2.AppStartup
import app.storage.cacheDir
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.ralrenor.events.Bus
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Path

object AppLauncher {

    /** What happened on the way, one line a step. */
    val steps = mutableListOf<String>()

    private val answered = mutableSetOf<Any>()

    private var acceptConsent = false

    fun launcherIntent(link: String?, action: String?): Intent {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        val intent = if (link != null) Intent(Intent.ACTION_VIEW, Uri.parse(link))
            else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        if (action != null) intent.action = action
        return intent.setClassName(launcher.packageName, launcher.name)
    }

    fun start(link: String? = null, action: String? = null, accept: Boolean = false): Activity {
        steps.clear()
        answered.clear()
        acceptConsent = accept
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        keepStorage(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ralrenor.androidx-startup")
        var intent = launcherIntent(link, action)
        while (true) {
            steps += "start ${intent.component!!.shortClassName} (action ${intent.action}${intent.dataString?.let { ", data $it" } ?: ""})"
            val activity = launch(intent)
            intent = settle(activity) ?: return activity
        }
    }

    /**
     * The app holds the folders it found at its first start for the process's life (top-level
     * values), while Robolectric gives each test new external storage: later starts in this JVM get
     * back the storage the app holds, so its FileProvider covers its files.
     */
    private fun keepStorage(app: android.app.Application) {
        val held = cacheDir.path
        val now = app.getExternalFilesDir(null) ?: return
        val root = ShadowEnvironment::class.java.getDeclaredField("EXTERNAL_FILES_DIR").apply { isAccessible = true }
        val rel = now.relativeTo((root.get(null) as Path).toFile()).path
        if (held != now.path && held.endsWith(rel)) root.set(null, File(held.removeSuffix(rel)).toPath())
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { launched += it }.setup().get()
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /**
     * Ends the app as its process would end: its activities are destroyed (their screens leave the
     * bus) and the start's own subscriber and sticky events go, so the next start in this JVM
     * begins clean. Tests that start the app call it after each test.
     */
    fun stop() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        if (Bus.isRegistered(AppStartup)) Bus.unregister(AppStartup)
        Bus.bus.removeAllStickyEvents()
    }

    /** Runs the activity until it starts another activity of the app (returned) or goes quiet. */
    private fun settle(activity: Activity): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            answerPermissions(activity)
            answerDialog()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                if (next.component?.packageName == app.packageName) return next
                steps += "outside intent ${next.action} ${next.dataString ?: ""}"
            }
            Thread.sleep(20)
        }
        return null
    }

    private fun answerPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (!answered.add(request)) return
        val permissions = request.requestedPermissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        steps += "permissions asked and granted: ${permissions.joinToString { it.substringAfterLast('.') }}"
        activity.onRequestPermissionsResult(request.requestCode, permissions,
            IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun answerDialog() {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return
        if (!dialog.isShowing || dialog in answered) return
        val root = dialog.window?.decorView ?: return
        val answer = root.findViewById<View>(if (acceptConsent) R.id.buttonAccept else R.id.buttonDecline)
        val close = root.findViewById<View>(R.id.buttonClose)
        steps += "dialog: ${texts(root).joinToString(" | ")}"
        if (answer != null && answer.isShown) {
            answered.add(dialog)
            steps += "dialog answered: ${(answer as TextView).text}"
            answer.performClick()
        } else if (close != null && close.isShown) {
            steps += "dialog: ${(close as TextView).text} pressed"
            close.performClick()
        } else answered.add(dialog)
    }

    /** Picks the drawer's entry of the given id, as a tap on it does. */
    fun clickDrawerItem(activity: Activity, id: Int) {
        val drawer = activity.findViewById<MaterialDrawerSliderView>(R.id.drawer)
        val position = (0 until drawer.adapter.itemCount).first { drawer.adapter.getItem(it)?.identifier == id.toLong() }
        drawer.onDrawerItemClickListener!!.invoke(null, drawer.adapter.getItem(position)!!, position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown text views under the view (or of those `shown` takes), in layout order. */
    fun texts(view: View, shown: (View) -> Boolean = View::isShown): List<String> = when {
        !shown(view) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shown) }
        else -> emptyList()
    }

    /** The view and all views under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
