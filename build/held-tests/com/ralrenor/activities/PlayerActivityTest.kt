package com.ralrenor.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.browser.PageServer
import app.download2.CacheManager
import app.media3.HeaderMap
import app.media3.Media
import app.ui3.VideoPlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import viewmodel.PlayerViewModel

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val server = PageServer()

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(media: Media) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("media", media)).setup()

    private fun webMedia(path: String = "/media/clip.wav") = Media(
        url = "${server.base}$path",
        headers = HeaderMap(mapOf("Referer" to "${server.base}/page.html", "Cookie" to "session=42")),
        title = "Clip"
    )

    private fun playerOf(activity: PlayerActivity): ExoPlayer {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().single()
        return ViewModelProvider(fragment)[PlayerViewModel::class.java].localPlayer!!
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            check(System.nanoTime() < end) { "condition not met" }
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePlayerPlaysTheMediaWithItsHeadersAndOffersToResumeWhereItStopped() {
        val media = webMedia()
        val first = open(media)
        assertEquals("Clip", first.get().title)
        val player = playerOf(first.get())
        assertEquals(Uri.parse(media.url), player.currentMediaItem!!.localConfiguration!!.uri)
        waitFor { player.playbackState == Player.STATE_READY }
        assertEquals("${server.base}/page.html", server.mediaRequests.first()["referer"])
        assertEquals("session=42", server.mediaRequests.first()["cookie"])

        player.seekTo(1500)
        idle()
        first.pause().stop().destroy()
        waitFor { CacheManager.getEntry(media.url) != null }
        val stored = CacheManager.getEntry(media.url)!!.position
        assertTrue(stored >= 1500)

        val second = open(media).get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(stored.toLong(), playerOf(second).currentPosition)
    }

    @Test
    fun theSleepTimerClosesThePlayerAfterItsMinutesAndZeroCancelsIt() {
        val activity = open(webMedia("/slow/clip.mp4")).get()
        activity.supportFragmentManager.setFragmentResult("TimerDialog", bundleOf("value" to 2L))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        assertTrue(activity.isFinishing)

        val other = open(webMedia("/slow/clip.mp4")).get()
        other.supportFragmentManager.setFragmentResult("TimerDialog", bundleOf("value" to 1L))
        other.supportFragmentManager.setFragmentResult("TimerDialog", bundleOf("value" to 0L))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES)
        assertFalse(other.isFinishing)
    }
}
