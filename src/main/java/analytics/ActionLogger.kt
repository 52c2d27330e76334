/*
 * Records each media action under the name "Action", keyed by the action's runtime class name.
 */
package analytics

import app.ext.cookieSync
import app.media.action.MediaAction

/**
 * Records which media actions are used
 */
object ActionLogger {


    /**
     * Logs a [MediaAction] by the name of its class
     */
    fun logAction(action: MediaAction) {
        val cookie = "Action"
        // The concrete class is used, so each MediaAction subclass is recorded separately.
        val value = mapOf("Name" to action::class.java.name)
        cookieSync(cookie, value)
    }
}
