/*
 * A base fragment that plays media and keeps its player in a view model, so the player outlives
 * the fragment's view and the fragment instance. On onCreate, subclass state is restored first.
 * The local ExoPlayer is then created once, with a media session attached. switchPlayer makes it
 * the active player: the old player is detached and stopped, and the new one is given the
 * listener, the view and the old position. Lifecycle callbacks toggle playWhenReady, attach the
 * view to the active player and detach it again, and any playback error finishes the activity.
 */
package app.player2

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import delegate.lazyVar
import app.media3.Media
import app.android.finishActivity
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import viewmodel.PlayerViewModel

abstract class PlayerFragment : Fragment(), Player.Listener {

    // Both players are stored in the view model.
    protected var localPlayer: ExoPlayer? by lazyVar { playerViewModel::localPlayer }
    /**
     * The active player may be a different Player than localPlayer; only switchPlayer replaces it.
     */
    protected var player: Player? by lazyVar { playerViewModel::currentPlayer }

    protected open val playerViewModel: PlayerViewModel by viewModels()

    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    abstract val playerView: StyledPlayerView?

    abstract val media: Media

    val isPlaybackEnded: Boolean
        get() = player?.playbackState == Player.STATE_ENDED

    protected open fun initializePlayer() {
        // A player already in the view model is reused; a fragment without a media session
        // attaches a new one to it.
        if (localPlayer == null) {
            val player = createLocalPlayer()
            attachMediaSession(player)
            localPlayer = player
        } else if (mediaSession == null) {
            localPlayer?.let(::attachMediaSession)
        }
    }

    protected open fun bindLocalPlayer() {
        switchPlayer(localPlayer)
    }

    protected abstract fun createLocalPlayer(): ExoPlayer

    protected abstract fun createMediaSource(): MediaSource

    /**
     * Players that are not ExoPlayer are left unprepared here, and subclasses override this to
     * feed them.
     */
    protected open fun preparePlayback(player: Player, position: Long) {
        if (player is ExoPlayer) {
            preparePlayer(player, position)
        }
    }

    /**
     * The media source starts at position, using the view model's playback parameters, with
     * autoplay on and repeat off.
     */
    protected open fun preparePlayer(player: ExoPlayer, position: Long) {
        player.playbackParameters = playerViewModel.playbackParameters
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.setMediaSource(createMediaSource(), position)
        player.prepare()
    }

    protected fun switchPlayer(newPlayer: Player?) {
        // The same player returns early, so the current playback is not stopped and re-prepared.
        if (player == newPlayer) {
            return
        }

        // The position is read before the player is replaced, so the new player resumes where the
        // old one was, or at 0 when none was active; for example, an old player at 42000 ms
        // prepares the new one at 42000.
        val start = savedPosition

        player?.let {
            it.removeListener(this)
            // The old player is stopped so that two players never play at once.
            it.stop()
        }

        player = newPlayer

        playerView?.player = newPlayer

        newPlayer?.let {
            it.addListener(this)
            preparePlayback(it, start)
        }
    }

    private fun attachMediaSession(player: Player) {
        // Without a context, no media session is attached, but the player is still created and
        // stored.
        val context = context ?: return

        // Create a MediaSessionCompat.
        val mediaSession = MediaSessionCompat(context, context.packageName)
        this.mediaSession = mediaSession

        mediaSession.isActive = true

        val mediaSessionConnector = MediaSessionConnector(mediaSession)
        this.mediaSessionConnector = mediaSessionConnector

        // player is a Player
        mediaSessionConnector.setPlayer(player)
    }

    // Cycles through the resize modes, wrapping back to the first one.
    fun toggleResizeMode() {
        // For example, ZOOM (4) + 1 = 5 exceeds ZOOM, so the mode wraps to FIT (0).
        playerView?.let {
            var index = it.resizeMode + 1
            if (index > AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                index = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            it.resizeMode = index
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment instance is retained across configuration changes, alongside the view-model
        // players.
        retainInstance = true

        // Subclass state is restored before the player is prepared, so preparation can use it.
        savedInstanceState?.let(::restoreState)

        initializePlayer()
        bindLocalPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener and media session are removed; the player itself stays in the view model.
        player?.removeListener(this)
        mediaSessionConnector?.setPlayer(null)
        mediaSessionConnector = null
        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        mediaSession = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view being destroyed; onViewCreated attaches the new
        // view again.
        playerView?.player = null
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Any playback error ends the hosting screen through finishActivity.
        finishActivity()
    }

    override fun onPause() {
        super.onPause()

        playerView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        playerView?.onResume()
    }

    override fun onStart() {
        super.onStart()

        if (shouldAutoPlay()) {
            player?.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()

        // During a configuration change, playback keeps running, so rotating does not pause it.
        if (shouldAutoPlay() && activity?.isChangingConfigurations != true) {
            player?.playWhenReady = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerView?.run {
            keepScreenOn = true

            // The view is attached to whichever player is currently active, including one kept
            // from before recreation.
            player = this@PlayerFragment.player

            useController = true
        }
    }

    protected open fun restoreState(savedInstanceState: Bundle) {
    }

    /**
     * Reads 0 when no player is active.
     */
    val savedPosition: Long
        get() = player?.currentPosition ?: 0L

    /**
     * An unknown duration (C.TIME_UNSET, a negative value) counts as not long, so this is true
     * only for a known duration above one second.
     */
    val isLongMedia: Boolean
        get() = player?.let { it.duration > 1000L } == true

    /**
     * Subclasses return false to leave playWhenReady untouched in onStart and onStop.
     */
    protected open fun shouldAutoPlay(): Boolean {
        return true
    }
}
