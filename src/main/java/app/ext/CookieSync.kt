/*
 * Passes the event name and the map unchanged to the shared Analytics instance.
 */
package app.ext

import analytics.Analytics

/**
 * Forwards [event] and its [data] to the analytics tracker.
 */
fun cookieSync(event: String, data: Map<String, String>) {
    Analytics.logEvent(event, data)
}
