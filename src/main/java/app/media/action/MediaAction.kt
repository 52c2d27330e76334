/*
 * Runs a user-chosen action on a Media. Each concrete action names an inner ActionContext
 * subclass. launchIfAllowed logs the attempt, builds that class reflectively with the host
 * activity and media, and executes it only when it reports itself enabled. Inside an action,
 * activity launches go through ActivityLauncher.
 */
package app.media.action

import analytics.ActionLogger
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.action2.ActivityLauncher
import app.media3.Media
import kotlin.reflect.KClass

/**
 * Base class for actions that can be performed on a [Media].
 */
abstract class MediaAction {
    /**
     * Defaults to iconResId, which is never assigned and stays 0, so subclasses that show an icon
     * override this.
     */
    @get:DrawableRes
    protected open val iconResource: Int
        get() = iconResId

    @get:StringRes
    abstract val titleResource: Int

    private var iconResId = 0
    /**
     * Must be an inner class of the concrete action with a public (FragmentActivity, Media)
     * constructor, because createAction looks up exactly that signature.
     */
    protected abstract val actionClass: KClass<out ActionContext>

    abstract inner class ActionContext(activity: FragmentActivity, media: Media?) : ContextWrapper(activity) {
        protected var media: Media? = media
        abstract fun execute()

        // Null when the wrapped base context is not a FragmentActivity.
        val hostActivity: FragmentActivity?
            get() = baseContext as? FragmentActivity

        fun startActivityInHost(intent: Intent) {
            hostActivity?.also {
                ActivityLauncher.startActivityForResultSafely(it, intent)
            }
        }

        // Any launch through this wrapper, even by code that only sees a Context, goes through
        // ActivityLauncher.startSafely.
        override fun startActivity(intent: Intent) {
            ActivityLauncher.startSafely(baseContext, intent)
        }

        open val isEnabled: Boolean
            get() = true
    }

    open fun getIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, iconResource)
    }

    open fun isVisible(context: Context?, media: Media?): Boolean {
        return true
    }

    @Suppress("TooGenericExceptionCaught")
    private fun createAction(activity: FragmentActivity, media: Media): ActionContext? {
        return try {
            val ctor = actionClass.java.getConstructor(actionClass.java.enclosingClass, FragmentActivity::class.java, Media::class.java)
            ctor.newInstance(this, activity, media)
        } catch (e: Exception) {
            null
        }
    }


    /*
     * Calling an action will create an instance with the passed parameters
     * by instantiating the inner actionClass defined in the concrete action classes.
     * If any errors occurred during instantiation, then the action will be discarded.
     * Otherwise, if the action is enabled, action::execute() is called.
     */
    fun launchIfAllowed(activity: FragmentActivity, media: Media): Boolean {

        // Logged before the action is built, so failed or disabled attempts are counted too.
        ActionLogger.logAction(this)

        // The block yields true after execute and null otherwise, so the result is true only when
        // creation succeeded and isEnabled was true.
        return createAction(activity, media)?.let { action ->
            if (action.isEnabled) {
                action.execute()
                true
            } else null

        } != null
    }
}
