/*
 * Runs support detection once per process, after consent data loads and the first activity is
 * created. init is guarded by a flag and waits on ioScope for ConsentManager.awaitLoad before it
 * registers single-shot activity callbacks. The first onActivityCreated then calls startInit and
 * starts the Deferred it returns. startInit is synchronized because it replaces the shared
 * initJob.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ext.ioScope
import app.ext.registerLifecycleCallbacks
import app.result.Result
import app.result.SupportLoader
import consent.ConsentManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleAdapter
import java.util.concurrent.atomic.AtomicBoolean

object AppInitializer {
    private var initJob: Deferred<Result>? = null
    private val initialized = AtomicBoolean(false)
    private val activityStarted = AtomicBoolean(false)
    private val callbacks = InitActivityCallbacks()

    fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) return

        ioScope.launch {
            ConsentManager.awaitLoad()
            application.registerLifecycleCallbacks(callbacks, replayOnActive = true)
        }
    }

    @Synchronized
    fun startInit(activity: Activity, consent: Boolean? = ConsentManager.storedConsent): Deferred<Result>? {
        // The earlier job is cancelled before the consent check, so even a call that returns null
        // leaves it cancelled.
        initJob?.cancel()
        val cm = ConsentManager
        if (cm.isConsentRequired()) return null

        // Consent state: 0 - unknown, 1 - denied, 2 - granted
        initJob = SupportLoader.detectWithDefaults(
                activity,
                consentType = when (consent) {
                    // Stored consent true maps to 2, false to 1 and null to 0.
                    false -> 1; true -> 2; else -> 0
                },
                jurisdictions = listOfNotNull(cm.jurisdiction))
        return initJob
    }

    class InitActivityCallbacks : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Trigger initialization when the first activity is created
            if (!activityStarted.compareAndSet(false, true)) return
            startInit(activity)?.start()
        }
    }
}
