/*
 * Full-screen player for a Media passed in the launching intent. onCreate sets the title from the
 * media, sets up the toolbar and registers for sleep-timer choices. The first creation adds a
 * VideoPlayerFragment. A chosen timer runs a coroutine that closes the activity, and each new
 * choice replaces the previous one. The menu's home item closes the screen, its timer item
 * opens SleepTimerDialog and its remove-ads item starts the purchase flow.
 */
package com.ralrenor.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import activitybase.PlayerActivity2
import com.ralrenor.R
import app.ext.commitFragment
import app.ext.marqueeTitle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media3.Media
import app.premium.PremiumManager
import app.sleep.SleepTimerDialog
import app.ui.systembars.SystemBarsController
import app.android.replaceInActivityManager
import app.ui3.VideoPlayerFragment
import java.io.Serializable
import java.util.concurrent.TimeUnit

class PlayerActivity : PlayerActivity2() {
    /**
     * Holds the pending sleep-timer coroutine, or null before any timer is set.
     */
    private var timeoutJob: Job? = null

    private val fadeOutAnimation by lazy { AnimationUtils.loadAnimation(this, android.R.anim.fade_out) }
    private val fadeInAnimation by lazy { AnimationUtils.loadAnimation(this, android.R.anim.fade_in) }

    // Reads the "media" extra from the launching intent.
    val media: Media by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Branches are tested in order, so a type that is both Parcelable and Serializable is read
        // with getParcelableExtra, and a missing extra fails at the cast.
        val intent = intent
        val type = Media::class.java
        val key = "media"
        when {
            Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra(key) as Media
            CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra(key) as Media
            Parcelable::class.java.isAssignableFrom(type) -> intent.getParcelableExtra<Parcelable>(key) as Media
            Serializable::class.java.isAssignableFrom(type) -> intent.getSerializableExtra(key) as Media
            BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra(key) as Media
            ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra(key) as Media
            CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra(key) as Media
            DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra(key) as Media
            FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra(key) as Media
            IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra(key) as Media
            LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra(key) as Media
            ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra(key) as Media
            else -> throw IllegalArgumentException("Illegal value type $type for key \"$key\"")
        }
    }

    private val toolbar get() = binding.toolbar.toolbar

    @Suppress("MemberVisibilityCanBePrivate")
    fun setToolbarVisible(visible: Boolean) {
        // Returns early when the toolbar is already in the requested state, so the fade animation
        // does not replay.
        if ((toolbar.visibility == View.VISIBLE) == visible) {
            return
        }

        // INVISIBLE keeps the toolbar's layout space, so hiding it does not shift the content.
        toolbar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        if (visible) {
            toolbar.startAnimation(fadeInAnimation)
        } else {
            toolbar.startAnimation(fadeOutAnimation)
        }
    }

    private fun showPlaybackFragment() {
        supportFragmentManager.commitFragment(VideoPlayerFragment().apply {
            setMedia(this@PlayerActivity.media)
        }, containerId = R.id.frameFragment)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        SystemBarsController.hide(window, true)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        toolbar.marqueeTitle()
    }

    private fun cancelTimeout() {
        timeoutJob?.cancel()
    }

    private fun startTimeout(minutes: Long) {
        // Any earlier timer is cancelled first, so at most one is pending.
        cancelTimeout()

        // Zero or a negative value only cancels, which turns the timer off.
        if (minutes <= 0) {
            return
        }

        // For example, 15 minutes becomes a 900,000 ms delay. lifecycleScope also cancels the job
        // when the activity is destroyed.
        timeoutJob = lifecycleScope.launch {
            delay(TimeUnit.MINUTES.toMillis(minutes))
            closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Falls back to the URI's last path segment when the media has no title.
        title = media.title ?: media.uri.lastPathSegment
        setupToolbar()
        SleepTimerDialog.listen(this, ::startTimeout)

        // After recreation, the fragment manager restores the existing player fragment, so a new
        // one is added only on first launch.
        if (savedInstanceState == null) {
            showPlaybackFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_player, menu)
        // Returning true makes the inflated menu display.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                closeActivity()
                return true
            }
            R.id.itemTimer -> {
                replaceInActivityManager(SleepTimerDialog(), this)
                return true
            }
            R.id.itemRemoveAds -> {
                PremiumManager.startPurchaseFlow(this)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }
}
