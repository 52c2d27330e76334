/*
 * Event with a single value, posted when the app theme changes.
 */
package com.ralrenor.events

enum class ThemeEvent {
    THEME_CHANGED
}
