/*
 * Keeps the players of the player screen, and the playback speed and pitch, across the
 * recreation of its fragment; the local player is released when the screen is closed for good.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

class PlayerViewModel : ViewModel() {
    var localPlayer: ExoPlayer? = null

    var currentPlayer: Player? = null

    var playbackParameters: PlaybackParameters = PlaybackParameters.DEFAULT

    override fun onCleared() {
        super.onCleared()
        localPlayer?.release()
        localPlayer = null
        currentPlayer = null
    }
}
