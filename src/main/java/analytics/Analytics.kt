/*
 * Starts tracking only while consent is granted and retries on each connectivity callback. start
 * makes one attempt at once and registers a listener that calls setupTracking again, so consent is
 * checked anew on every attempt.
 */
package analytics

import android.content.Context
import app.ext.addActiveConnectionListener
import com.flurry.android.FlurryAgent
import consent.ConsentManager

/**
 * Facade over the analytics library
 */
object Analytics {

    private fun setupTracking(context: Context) {

        // Disable Analytics if user hasn't granted consent
        if(!isConsentGranted())
            // Without consent nothing is initialized; a later connectivity callback checks again.
            return

        // Initialize tracking
        FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(context, "YOUR_ANALYTICS_API_KEY")

    }

    private fun isConsentGranted() = ConsentManager.isConsentGranted()

    fun start(context: Context){

        // Try to establish tracking right away
        setupTracking(context)

        // Try again whenever the connectivity listener fires
        addActiveConnectionListener {
            setupTracking(context)
        }
    }

    /**
     * Logs arbitrary analytics events
     */
    fun logEvent(name: String, data: Map<String, String>) {
        // Events are forwarded directly, with no consent check here.
        FlurryAgent.logEvent(name, data)
    }
}
