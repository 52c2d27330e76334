/*
 * The web player's view model: the media finder with the page-loading flag, the found media and
 * the current URL exposed to the screen.
 */
package app.media6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media3.Media

class WebPlayerViewModel : MediaViewModel() {
    val loading = MutableLiveData<Boolean>(false)

    val mediaList: LiveData<List<Media>>
        get() = getMediaLiveData()

    /** The URL of the page shown, each time it changes. */
    fun urlUpdates(): LiveData<String?> = getCurrentUrl()
}
