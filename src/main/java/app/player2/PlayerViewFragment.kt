/*
 * Hosts a media player view in a fragment and sets up its on-screen controls once the view exists.
 * onCreateView inflates the layout from getLayoutId, and onViewCreated then reaches the player
 * through the view binding, so the layout must bind as PlayerViewBinding. Each time the
 * controller is shown or hidden, the host PlayerActivity's toolbar is switched with it. Playback
 * state changes rebuild the options menu, and resume prompts appear as a snackbar on the
 * coordinator view.
 */
package app.player2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.android.showSnackbar
import app.ext.viewBinding
import com.ralrenor.R
import com.ralrenor.activities.PlayerActivity
import ui.binding.PlayerViewBinding
import com.ralrenor.player.PlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.RepeatModeUtil
import java.util.concurrent.TimeUnit

abstract class PlayerViewFragment : ResumePlayerFragment() {
    protected val binding by viewBinding(this, PlayerViewBinding::bind)
    /**
     * Null when the fragment is detached or sits in any other activity, and then toolbar updates
     * are skipped.
     */
    protected open val playerActivity: PlayerActivity? get() = activity as? PlayerActivity
    protected open fun getLayoutId(): Int {
        return R.layout.fragment_player
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView?.apply {
            // Matches the toolbar to the controller's visibility at start, before any listener
            // event arrives; a missing player view counts as hidden.
            applyFullscreen(playerView?.isControllerFullyVisible ?: false)
            setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_ALL)
            setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS)
            setShowNextButton(false)
            setShowPreviousButton(false)
            setShowSubtitleButton(true)
            // After this, every show or hide of the controller toggles the toolbar along with it.
            setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener {
                applyFullscreen(it == View.VISIBLE)
            })
        }
        // The aspect-ratio button is wired only when a PlayerControlView with the exo_controller
        // id is found inside the player view.
        getControllerView()?.apply {
            setAspectRationButtonListener {
                toggleResizeMode()
            }
        }
    }
    override val playerView: StyledPlayerView?
        get() = binding?.playerView
    private fun getControllerView(): PlayerControlView? {
        return playerView?.findViewById<View>(R.id.exo_controller) as? PlayerControlView
    }
    private fun applyFullscreen(enterFullscreen: Boolean) {
        playerActivity?.setToolbarVisible(enterFullscreen)
    }
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        // Rebuilds the options menu so items that depend on playback state show the new state.
        activity?.invalidateOptionsMenu()
    }
    override fun showResumeMessage(resume: () -> Unit) {
        // Nothing is shown when the binding has no coordinator, and resume runs only from the
        // callback given to showSnackbar.
        binding?.coordinator?.let {
            showSnackbar(
                it,
                R.string.resume_message,
                R.string.resume,
                seekIntervalMillis
            ) {
                resume()
            }
        }
    }
    companion object {
        /**
         * 10 seconds becomes 10000 ms, narrowed to Int for the showSnackbar call.
         */
        private val seekIntervalMillis = TimeUnit.SECONDS.toMillis(10).toInt()
    }
}
