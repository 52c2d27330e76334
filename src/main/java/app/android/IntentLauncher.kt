package app.android

import android.content.Context
import android.content.Intent

/**
 * Tries to use the active context to start an activity for this intent.
 *
 * @return true if the activity was successfully started
 */
internal fun Intent.tryStartActivity(context: Context): Boolean = try {
    context.startActivity(this)
    true
} catch (ignore: Exception) {
    false // no activity handler found
}

fun Intent.tryStartService(context: Context): Boolean = try {
    context.startService(this)
    true
} catch (ignore: Exception) {
    false // the service could not be started
}
