package com.ralrenor.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.browser.PageServer
import app.media3.HeaderMap
import app.media3.Media
import app.ui3.VideoPlayerFragment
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

    private fun webMedia(path: String = "/media/clip.mp4") = Media(
        url = "${server.base}$path",
        headers = HeaderMap(mapOf("Referer" to "${server.base}/page.html", "Cookie" to "session=42")),
        title = "Clip"
    )

    @Test
    fun thePlayerIsPreparedWithTheMediaAndSendsItsHeaders() {
        val activity = open(webMedia()).get()
        idle()
        assertEquals("Clip", activity.title)

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().single()
        val player = ViewModelProvider(fragment)[PlayerViewModel::class.java].localPlayer!!
        assertEquals(Uri.parse(webMedia().url), player.currentMediaItem!!.localConfiguration!!.uri)

        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (server.mediaRequests.isEmpty() && System.nanoTime() < end) { idle(); Thread.sleep(20) }
        val headers = server.mediaRequests.first()
        assertEquals("${server.base}/page.html", headers["referer"])
        assertEquals("session=42", headers["cookie"])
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
