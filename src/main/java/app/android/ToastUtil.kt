/*
 * Creates a toast from a string resource, shows it at once and returns it.
 */
package app.android

import android.content.Context
import android.widget.Toast

fun Context.makeAndShowToast(resId: Int, duration: Int = Toast.LENGTH_LONG) = Toast.makeText(this, resId, duration)
        .also(Toast::show)
