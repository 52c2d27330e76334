/*
 * Stand-in for a cast receiver device, which can't be had here: the media loaded into a cast
 * session is handed to it. It keeps the MediaInfo and whether it plays, and tells its listeners
 * each time that status changes; stop unloads the media.
 */
package cast.device

import com.google.android.gms.cast.MediaInfo
import java.util.concurrent.CopyOnWriteArrayList

object CastDevice {
    var mediaInfo: MediaInfo? = null
        private set

    var playing = false
        private set

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun load(mediaInfo: MediaInfo, autoplay: Boolean) {
        this.mediaInfo = mediaInfo
        playing = autoplay
        listeners.forEach { it() }
    }

    fun stop() {
        mediaInfo = null
        playing = false
        listeners.forEach { it() }
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }
}
