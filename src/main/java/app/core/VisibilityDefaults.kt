/*
 * The visibility assumed for a code that names none: tasks may run whether the app is visible or
 * not.
 */
package app.core

import app.analytics.sdk.AppVisibility

object VisibilityDefaults {
    val fallback = AppVisibility.ALL
}
