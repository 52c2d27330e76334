/*
 * Tests PlayerActivity against a local PageServer covering three flows: playing a web clip with
 * its request headers and resuming where it stopped; the sleep timer; and the remove-ads purchase.
 * The server is started before each test and stopped after it, and AppLauncher.stop also runs
 * after each test. The media gate holds back the clip's response until the test has paused the
 * player. waitFor moves the main looper's clock while real time passes so the player's thread
 * makes progress.
 */
package com.ralrenor.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.browser.PageServer
import com.ralrenor.AppLauncher
import com.ralrenor.R
import app.download2.CacheManager
import app.media3.HeaderMap
import app.media3.Media
import app.premium.PremiumStore
import app.download2.Await
import com.android.billingclient.api.PlayStore
import app.ui3.VideoPlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.util.concurrent.CountDownLatch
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
import org.robolectric.annotation.Config
import viewmodel.PlayerViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralrenor.Application::class)
class PlayerActivityTest {
    private val server = PageServer()

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.stop()

    @After
    fun stopApp() = AppLauncher.stop()

    /**
     * Runs what is due on the main looper now, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The Media goes to the activity as the "media" extra, and setup() brings it to resumed; the
     * controller is returned so a test can later pause, stop and destroy it.
     */
    private fun open(media: Media) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("media", media)).setup()

    /**
     * The Referer and Cookie headers are expected on the server's media request; the first test
     * checks both.
     */
    private fun webMedia(path: String = "/media/clip.wav") = Media(
        url = "${server.base}$path",
        headers = HeaderMap(mapOf("Referer" to "${server.base}/page.html", "Cookie" to "session=42")),
        title = "Clip"
    )

    private fun playerOf(activity: PlayerActivity): ExoPlayer {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().single()
        // The player belongs to the single VideoPlayerFragment's PlayerViewModel; the !! fails the
        // test when no local player was made.
        return ViewModelProvider(fragment)[PlayerViewModel::class.java].localPlayer!!
    }

    /**
     * Polls for up to 30 s of real time, each round moving the looper 20 ms and sleeping 20 ms;
     * when time runs out check throws IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            check(System.nanoTime() < end) { "condition not met" }
            // The player's own thread runs on the test's clock: it moves on as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun thePlayerPlaysTheMediaWithItsHeadersAndOffersToResumeWhereItStopped() {
        val media = webMedia()
        // A fresh latch holds back the server's answer to the media request until countDown.
        server.mediaGate = CountDownLatch(1)
        val first = open(media)
        assertEquals("Clip", first.get().title)
        val player = playerOf(first.get())
        // Robolectric's audio output takes a clip at once, so a playing player would reach its end
        // before the test looks: it is paused, as a user would, before the clip arrives.
        player.pause()
        server.mediaGate.countDown()
        // The player's media item must carry the media's URL unchanged.
        assertEquals(Uri.parse(media.url), player.currentMediaItem!!.localConfiguration!!.uri)
        waitFor { player.playbackState == Player.STATE_READY }
        // Header names are read in lower case from the first recorded media request.
        assertEquals("${server.base}/page.html", server.mediaRequests.first()["referer"])
        assertEquals("session=42", server.mediaRequests.first()["cookie"])

        // Seeking to 1.5 s gives a position the activity's end is expected to store under the
        // media's URL.
        player.seekTo(1500)
        waitFor { player.playbackState == Player.STATE_READY }
        first.pause().stop().destroy()
        // Waits because the entry is written after the activity ends, not at once.
        waitFor { CacheManager.getEntry(media.url) != null }
        val stored = CacheManager.getEntry(media.url)!!.position
        // At least, not equal: the stored position may lie past the seek point.
        assertTrue(stored >= 1500)

        // The second open fetches the clip again, so it gets a new latch.
        server.mediaGate = CountDownLatch(1)
        val second = open(media).get()
        playerOf(second).pause()
        server.mediaGate.countDown()
        // The player offers to resume in a snackbar.
        var resume: View? = null
        waitFor {
            resume = AppLauncher.views(second.window.decorView)
                .firstOrNull { it.id == com.google.android.material.R.id.snackbar_action && it.isShown }
            resume != null
        }
        // The snackbar's action is identified as the resume offer by its text.
        assertEquals(second.getString(R.string.resume), (resume as TextView).text.toString())
        resume!!.performClick()
        idle()
        // After the click, the position must equal the stored one exactly.
        assertEquals(stored.toLong(), playerOf(second).currentPosition)
    }

    @Test
    fun theSleepTimerClosesThePlayerAfterItsMinutesAndZeroCancelsIt() {
        val activity = open(webMedia("/slow/clip.mp4")).get()
        // Delivers the timer dialog's result directly as a value of 2.
        activity.supportFragmentManager.setFragmentResult("TimerDialog", bundleOf("value" to 2L))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        // After one minute of looper time the activity is still open; after the second minute it
        // is finishing.
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        assertTrue(activity.isFinishing)

        val other = open(webMedia("/slow/clip.mp4")).get()
        other.supportFragmentManager.setFragmentResult("TimerDialog", bundleOf("value" to 1L))
        // A value of 0 sent after 1 must cancel the pending timer, so two minutes later the
        // activity is still open.
        other.supportFragmentManager.setFragmentResult("TimerDialog", bundleOf("value" to 0L))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES)
        assertFalse(other.isFinishing)
    }

    @Test
    fun removeAdsRunsThePurchaseFlowWhichEndsUnpaid() {
        // The app's start runs before the player opens.
        AppLauncher.start()
        val activity = open(webMedia("/slow/clip.mp4")).get()
        val menu = AppLauncher.views(activity.window.decorView).filterIsInstance<Toolbar>().single().menu
        assertTrue(menu.findItem(R.id.itemRemoveAds).isVisible)

        menu.performIdentifierAction(R.id.itemRemoveAds, 0)
        // Waits until PlayStore has recorded a billing flow, then clears the list so the next test
        // starts empty.
        Await.waitFor("the billing flow") { PlayStore.flows.isNotEmpty() }
        PlayStore.flows.clear()

        // No purchase completes, so premium stays false and the remove-ads item stays visible.
        assertEquals(false, PremiumStore.premiumState.value)
        assertTrue(menu.findItem(R.id.itemRemoveAds).isVisible)
    }
}
