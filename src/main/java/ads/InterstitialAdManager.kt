/*
 * Holds at most one interstitial ad. Once AdsInitializer is ready, activity resumes and
 * connectivity changes trigger loads. A dismissal or a failed load schedules a delayed reload on
 * the main looper. Loads and displays are throttled by the time since the last display and blocked
 * while offline. The loadInProgress flag lets only one request be outstanding.
 */
package ads

import ads.request.AdRequestFactory
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.ads.AdsInitializer
import app.download2.ActivityTracker
import app.ext.registerLifecycleCallbacks
import lifecycle.ActivityLifecycleAdapter
import app.res.CommonApplication
import app.startup2.ConnectionState
import com.ralrenor.R
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object InterstitialAdManager {

    // region Configuration

    private val cacheDurationMs: Long = TimeUnit.MINUTES.toMillis(15)
    /**
     * Minimum gap between displays, checked by canShowAd: after a show at time T, canShowAd stays
     * false until T plus 5 minutes.
     */
    private val minIntervalMs: Long = TimeUnit.MINUTES.toMillis(5)
    private val retryDelayMs: Long = TimeUnit.SECONDS.toMillis(30)

    // endregion

    // region State

    private val mainHandler = Handler(Looper.getMainLooper())

    private val initialized = AtomicBoolean(false)
    /**
     * Set when a load starts and kept while the loaded ad is held. Only clearAd resets it, which
     * runs on dismissal or load failure.
     */
    private val loadInProgress = AtomicBoolean(false)

    // endregion

    // region Callbacks

    private val resumeListener = ResumeListener()

    /**
     * Drops the shown ad and queues a reload 15 minutes later. The cache-window check in loadAd
     * then passes because the show came before the dismissal.
     */
    private val dismissCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            clearAd()
            postRetry(cacheDurationMs)
        }
    }

    private val loadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            ad.fullScreenContentCallback = dismissCallback
            interstitialAd = ad
        }

        // Resets the flag so a later loadAd can claim it, then retries after 30 seconds.
        override fun onAdFailedToLoad(error: LoadAdError) {
            clearAd()
            postRetry(retryDelayMs)
        }
    }

    private val showAdRunnable = Runnable { showOnCurrentActivity() }

    // endregion

    // region Loaded ad

    private var interstitialAd: InterstitialAd? = null
    private var lastShownTime = 0L

    // endregion

    // region Initialization

    @Synchronized
    fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) {
            return
        }

        AdsInitializer.whenInitialized {
            observeAdsState(application)
        }
    }

    private fun observeAdsState(application: Application) {
        application.registerLifecycleCallbacks(resumeListener, replayOnActive = true)

        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process.
        ConnectionState.stateLiveData.observeForever { isOnline ->
            onAdsStateChanged(isOnline)
        }
    }

    // endregion

    // region Ad loading

    private val adUnitId: String
        get() = CommonApplication.getInstance().getString(R.string.ad_interstitial)

    @Synchronized
    fun loadAd(activity: Activity, useCacheWindow: Boolean): Boolean {
        return try {
            // Each failing require throws IllegalArgumentException, which the catch turns into
            // false. These checks run before the flag is claimed, so a rejected call leaves
            // loadInProgress untouched.
            require(ConnectionState.isOnline())

            if (useCacheWindow) {
                // lastShownTime starts at 0, so before any show this difference equals the current
                // epoch time and the check passes.
                require(timeSinceLastShown() >= cacheDurationMs)
            }

            require(loadInProgress.compareAndSet(false, true))

            // A new request supersedes any queued retry.
            cancelPendingShow()

            val adRequest = AdRequestFactory.create()

            InterstitialAd.load(
                activity,
                adUnitId,
                adRequest,
                loadCallback
            )
            // True means only that a request was sent; the result arrives later through
            // loadCallback.
            true
        } catch (e: Exception) {
            false
        }
    }

    // endregion

    // region Ad display

    private fun showOnCurrentActivity() {
        // With no tracked activity, or a null reference, nothing happens.
        ActivityTracker.getResumedActivity()?.get()?.let {
            loadAd(it, useCacheWindow = true)
        }
    }

    fun tryShowOnCurrent(): Boolean {
        val activity = ActivityTracker.getResumedActivity()?.get() ?: return false

        return showAd(activity)
    }

    @Synchronized
    fun showAd(activity: Activity): Boolean {
        return try {
            require(canShowAd())

            val ad = requireNotNull(interstitialAd)

            ad.show(activity)

            // Recorded only after show returns without throwing, so both the 5-minute gap and the
            // 15-minute cache window count from this moment.
            lastShownTime = System.currentTimeMillis()
            true
        } catch (e: Exception) {
            false
        }
    }

    // endregion

    // region Ad state checks

    fun canShowAd(): Boolean {
        return ConnectionState.isOnline() &&
            isAdLoaded() &&
            timeSinceLastShown() >= minIntervalMs
    }

    fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    // endregion

    // region Scheduling

    private fun postRetry(delayMs: Long) {
        // Removing first keeps at most one showAdRunnable queued.
        cancelPendingShow()

        mainHandler.postDelayed(showAdRunnable, delayMs)
    }

    private fun cancelPendingShow() {
        mainHandler.removeCallbacks(showAdRunnable)
    }

    // endregion

    // region Cleanup helpers

    private fun clearAd() {
        interstitialAd = null
        loadInProgress.set(false)
    }

    /**
     * Runs when connectivity drops; like clearAd, it frees loadInProgress so loads resume later.
     */
    private fun discardAd() {
        cancelPendingShow()
        clearAd()
    }

    // endregion

    // region Utilities

    private fun timeSinceLastShown(): Long {
        return System.currentTimeMillis() - lastShownTime
    }

    private fun onAdsStateChanged(isOnline: Boolean) {
        when {
            isOnline -> showOnCurrentActivity()
            else -> discardAd()
        }
    }

    // endregion

    // region Nested types

    private class ResumeListener : ActivityLifecycleAdapter() {
        /**
         * Every post-resume of any activity attempts a load gated by the cache window; loadAd
         * rejects it while the flag is held.
         */
        override fun onActivityPostResumed(activity: Activity) {
            loadAd(activity, useCacheWindow = true)
        }
    }

    // endregion
}
