/*
 * Event with a single value, used to signal an update.
 */
package com.ralrenor.events

enum class UpdateEvent {
    UPDATED
}
