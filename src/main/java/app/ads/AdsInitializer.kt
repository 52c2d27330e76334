/*
 * Starts the Mobile Ads SDK once, in the main process only, and holds callbacks until its
 * completion listener runs. The first initialize call queues its callback, starts the SDK and sets
 * initialized. Later calls hand their callback to whenInitialized, which runs it at once if ready
 * and otherwise queues it. On completion, ready is set, then every queued callback runs and the
 * queue is cleared.
 */
package app.ads

import android.app.Application
import app.ext.isMainProcess
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import consent.ConsentManager

object AdsInitializer {

    /**
     * Set when the SDK start is requested, while ready is set only after completion.
     */
    private var initialized = false

    val canRequestAds: Boolean
        get() = ConsentManager.isConsentGranted()

    private var ready = false
    private val pendingCallbacks = arrayListOf<() -> Unit>()

    @Synchronized fun initialize(application: Application, onInitialized: (() -> Unit)? = null) {
        // Outside the main process the callback is neither queued nor run.
        if (!isMainProcess) { return }

        if (initialized) {
            if (onInitialized != null) {
                whenInitialized(onInitialized)
            }
            return
        }

        if (onInitialized != null) {
            pendingCallbacks.add(element = onInitialized)
        }

        MobileAds.initialize(application) { status -> onInitializationComplete(status) }
        initialized = true
    }

    private fun onInitializationComplete(status: InitializationStatus?) {
        drainPendingCallbacks()
    }

    private fun drainPendingCallbacks() {
        val callbacks = synchronized(this) {
            ready = true
            val queued = pendingCallbacks.toList()
            pendingCallbacks.clear()
            queued
        }
        callbacks.forEach { it.invoke() }
    }

    @Synchronized fun whenInitialized(callback: () -> Unit) {
        if (ready) {
            callback.invoke()
            return
        }
        pendingCallbacks.add(callback)
    }
}
