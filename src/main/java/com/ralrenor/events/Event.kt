/*
 * Closed event hierarchy; UrlEvent carries a URL string that may be null.
 */
package com.ralrenor.events

sealed class Event {
    class UrlEvent(val url: String?): Event()
}
