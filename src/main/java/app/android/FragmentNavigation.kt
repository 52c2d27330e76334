/*
 * Fragment shortcuts that finish the host activity or show a string-resource toast, and return
 * null without acting when no activity or context is attached.
 */
package app.android

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.finishActivity() = activity?.finish()

internal fun Fragment.showToast(text: Int,
                                duration: Int = Toast.LENGTH_LONG) =
        context?.makeAndShowToast(text, duration)
