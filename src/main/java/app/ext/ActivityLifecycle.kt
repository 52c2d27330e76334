/*
 * Can replay onActivityCreated for the currently resumed activity, and then registers the
 * callbacks with the application.
 */
package app.ext

import android.app.Application
import app.download2.ActivityTracker

/**
 * Registers lifecycle callbacks for application components.
 * @param lifecycleCallbacks [Application.ActivityLifecycleCallbacks]
 * instance that receives lifecycle events.
 * @param replayOnActive When `true` and an activity is currently tracked,
 * `onActivityCreated` is first called for that activity before the callbacks
 * are registered.
 */
fun Application.registerLifecycleCallbacks(
    lifecycleCallbacks: Application.ActivityLifecycleCallbacks,
    replayOnActive: Boolean,
) {
    val active = ActivityTracker.getResumedActivity()?.get()
    // The tracker reference and its target may each be null; in either case nothing is replayed.
    // The replay passes null as the saved state.
    if (active != null && replayOnActive) {
        lifecycleCallbacks.onActivityCreated(active, null)
    }
    registerActivityLifecycleCallbacks(lifecycleCallbacks)
}
