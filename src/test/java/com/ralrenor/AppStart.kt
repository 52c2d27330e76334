/*
 * The app's start under Robolectric, run by StartApp (not a test: surefire skips this name). It
 * starts the weather service stand-in and points the app at it, boots the app through AppLauncher,
 * then prints what the screen shows and saves a screenshot.
 */
package com.ralrenor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import weatherservice.WeatherService
import java.io.File

/**
 * Native graphics make the screenshot draw real pixels, and the qualifiers fix a phone-sized
 * screen of 411 by 820 dp at xhdpi.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi", application = Application::class)
class AppStart {

    @Test
    fun start() {
        // An empty property counts as absent; StartApp sets an empty string when no argument of
        // that kind was given.
        val link = System.getProperty("app.link")?.takeIf { it.isNotEmpty() }
        val action = System.getProperty("app.action")?.takeIf { it.isNotEmpty() }
        // The weather service is started and its url committed to the default preferences before
        // the app starts, so the start finds it.
        val weather = WeatherService().apply { start() }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("weatherServiceUrl", weather.url).commit()
        // Consent is accepted only when the property is exactly "true".
        val activity = AppLauncher.start(link, action, accept = System.getProperty("app.accept") == "true")
        AppLauncher.steps.forEach { println("  $it") }
        report(activity)
    }

    private fun report(activity: Activity) {
        val decor = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        (activity as? AppCompatActivity)?.supportActionBar?.let { bar ->
            val title = bar.customView?.let { AppLauncher.texts(it).joinToString(" ") } ?: bar.title
            println("Title: $title")
        }
        find<BottomNavigationView>(decor).firstOrNull()?.menu?.let { menu ->
            val tabs = (0 until menu.size()).map { menu.getItem(it) }
            // The checked tab is printed in brackets, as "Browser | [Downloads] | Recordings".
            println("Tabs: " + tabs.joinToString(" | ") { if (it.isChecked) "[${it.title}]" else "${it.title}" })
        }
        find<MaterialDrawerSliderView>(decor).firstOrNull()?.let { drawer ->
            // The closed drawer is not shown: its header's texts are those visible within it.
            drawer.headerView?.let { header ->
                println("Drawer header: " + AppLauncher.texts(header) { it.visibility == View.VISIBLE }.joinToString(" | "))
            }
            // Items without a Nameable name are skipped, so only named entries print.
            val entries = (0 until drawer.adapter.itemCount).mapNotNull { drawer.adapter.getItem(it) }
                .mapNotNull { (it as? Nameable)?.name?.getText(activity)?.toString() }
            println("Drawer entries: " + entries.joinToString(" | "))
        }
        val content = decor.findViewById<View>(android.R.id.content)
        println("Visible texts: " + visibleTexts(content).joinToString(" | "))
        // Snackbars are reported on their own line, which is why visibleTexts leaves them out of
        // the content.
        val snackbars = find<Snackbar.SnackbarLayout>(decor).flatMap { AppLauncher.texts(it) }
        println("Snackbars: " + snackbars.joinToString(" | ").ifEmpty { "none" })
        println("Screenshot: " + screenshot(decor).absolutePath)
    }

    /** Texts shown in the content, leaving out the closed drawer. */
    private fun visibleTexts(view: View): List<String> = when {
        // Drawer and snackbar subtrees give no texts here: the closed drawer is reported through
        // its header and entries, and snackbars through their own line.
        view is MaterialDrawerSliderView || view is Snackbar.SnackbarLayout -> emptyList()
        // Only shown groups are walked; a hidden group falls through to texts, which returns
        // nothing for it.
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> AppLauncher.texts(view)
    }

    private inline fun <reified T : View> find(view: View): List<T> = AppLauncher.views(view).filterIsInstance<T>()

    private fun screenshot(decor: View): File {
        // Width and height are kept at least 1, since createBitmap rejects zero sizes when the
        // decor was never laid out.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The millisecond timestamp keeps later starts from overwriting earlier screenshots; the
        // path is relative to the working directory.
        val file = File("target/screenshots/start-${System.currentTimeMillis()}.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect on the file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
