/*
 * The media actions the app offers, in menu order. reload builds one instance of each action
 * class; an action whose class is not part of this build is left out. filterApplicable keeps the
 * actions that apply to one media.
 */
package app.action2

import android.content.Context
import app.media.action.MediaAction
import app.media3.Media

object MediaActionRegistry {
    private val actionClasses = listOf(
        "com.ralrenor.actions.DownloadAction",
        "com.ralrenor.actions.RecordAction",
        "com.ralrenor.actions.VideoPlayer",
        "com.ralrenor.actions.chromecast.CastPlayer",
        "com.ralrenor.actions.chromecast.CastLocalPlayer",
        "com.ralrenor.actions.chromecast.CastTranscodePlayer"
    )

    @Volatile
    var actions: List<MediaAction> = emptyList()
        private set

    fun reload(context: Context) {
        actions = actionClasses.mapNotNull { name ->
            try {
                Class.forName(name, true, context.classLoader).getDeclaredConstructor().newInstance() as MediaAction
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
    }

    fun filterApplicable(context: Context, media: Media): List<MediaAction> {
        if (actions.isEmpty()) reload(context)
        return actions.filter { it.isVisible(context, media) }
    }
}
