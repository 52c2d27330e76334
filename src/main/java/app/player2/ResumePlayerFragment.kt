/*
 * Remembers the playback position for each media URL and offers to resume from it. On pause and
 * destroy, a READY or ENDED position is written to CacheManager, and the entry is evicted once
 * playback has ended. On the first READY state of long media, the stored entry is read on the IO
 * dispatcher, and a resume message is shown whose callback seeks there. firstLoad and
 * startPosition are kept in the instance state, so a recreated fragment does not offer resuming
 * twice.
 */
package app.player2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.download2.CacheManager
import com.google.android.exoplayer2.Player
import app.ext.isAnyOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resume.ResumeMessage

abstract class ResumePlayerFragment : PlayerFragment() {

    /**
     * The last position seen while READY or ENDED, or the target of the last seek.
     */
    private var startPosition = 0L
    /**
     * Stays true until the first READY state; the flag is restored so that recreation does not
     * trigger resuming again.
     */
    private var firstLoad = true
    private var loadJob: Job? = null

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)

        // A missing key leaves the resume offer still pending.
        firstLoad = savedInstanceState.getBoolean(FIRST_LOAD, true)
        startPosition = savedInstanceState.getLong(START)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        if (playbackState == Player.STATE_READY) {
            // isLongMedia needs a known duration, which READY provides, so the check waits for
            // this state.
            if (firstLoad && isReadyToResume) {
                startLoading()
            }

            // mark first load as complete
            firstLoad = false
        }
    }

    protected open val isReadyToResume: Boolean
        get() = isLongMedia

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            seekTo(startPosition)
        }
    }

    protected open fun showResumeMessage(callback: () -> Unit) {
        context?.let {
            ResumeMessage.showResumeMessage(it, callback)
        }
    }

    private fun startLoading() {
        // A new lookup starts only when none exists or the previous one has finished or been
        // cancelled.
        if (loadJob == null || loadJob?.isActive == false) {
            loadJob = lifecycleScope.launch {
                resumeFromSaved()
            }
        }
    }

    private suspend fun resumeFromSaved() {
        // The lookup is keyed by media URL and runs off the main thread; a null result means no
        // entry exists.
        val data = withContext(Dispatchers.IO) { CacheManager.getEntry(media.url) }
        data?.apply {
            // A stored position of 0 offers nothing to resume.
            if (position > 0) {
                showResumeMessage {
                    seekTo(position.toLong())
                }
            }
        }
    }

    private fun seekTo(position: Long) {
        // For media that is not long, the seek is skipped and startPosition is left as it was.
        if (!isReadyToResume) {
            return
        }
        startPosition = position
        if (position > 0) {
            player?.seekTo(position)
        }
    }

    override fun onDestroy() {
        // The position is saved before the base class removes the listener.
        updatePosition(true)
        super.onDestroy()
        // Cancelling the pending lookup stops a resume message from appearing after destroy.
        loadJob?.cancel()
    }

    override fun onPause() {
        updatePosition(true)
        super.onPause()
    }

    private fun updatePosition(cache: Boolean) {
        val current = player ?: return
        // While idle or buffering, the reported position is not trusted, so the previous
        // startPosition is kept.
        if (current.playbackState.isAnyOf(Player.STATE_ENDED, Player.STATE_READY)) {
            startPosition = current.currentPosition
            if (cache) {
                savePosition()
            }
        }
    }

    private fun savePosition() {
        val id = media.url
        // Finished media loses its entry, so the next open starts from the beginning. For example,
        // pausing at 90000 ms stores prefetch(url, 90000), while a position of 0 writes nothing
        // and leaves any older entry.
        if (isPlaybackEnded) {
            CacheManager.evict(id)
        } else if (startPosition > 0) {
            CacheManager.prefetch(
                id,
                startPosition
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(FIRST_LOAD, firstLoad)
        outState.putLong(START, startPosition)
    }

    companion object {
        private const val FIRST_LOAD = "firstLoad"
        private const val START = "start"
    }
}
