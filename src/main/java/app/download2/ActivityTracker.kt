/*
 * Follows activity lifecycle callbacks to remember the most recently resumed activity and whether
 * an activity is resumed.
 */
package app.download2

import android.app.Activity
import lifecycle.ActivityLifecycleAdapter
import java.lang.ref.WeakReference

object ActivityTracker : ActivityLifecycleAdapter() {

    /**
     * Held weakly so the tracker does not keep a finished activity in memory.
     */
    private var resumedActivity: WeakReference<Activity>? = null

    fun getResumedActivity(): WeakReference<Activity>? = resumedActivity

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check clears the reference only when the destroyed activity is the one
        // being tracked.
        if (resumedActivity?.get() === activity) resumedActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = WeakReference(activity)
        isResumed = true
    }

    /**
     * Stopping clears the flag but keeps the weak reference, which lasts until that activity is
     * destroyed or another resumes.
     */
    override fun onActivityStopped(activity: Activity) {
        isResumed = false
    }

    private var isResumed: Boolean = false
}
