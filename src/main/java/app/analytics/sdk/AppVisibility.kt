/*
 * Maps the integer codes 0, 1 and 2 to visibility values. fromValue sends unknown codes such as 5
 * to VisibilityDefaults.fallback.
 */
package app.analytics.sdk

import app.core.VisibilityDefaults

enum class AppVisibility(val value: Int) {
    BACKGROUND(0),
    FOREGROUND(1),
    ALL(2);
    companion object {
        fun fromValue(value: Int): AppVisibility = values().firstOrNull { it.value == value } ?: VisibilityDefaults.fallback
    }
}
