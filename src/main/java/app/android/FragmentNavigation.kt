package app.android

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.finishActivity() = G0()?.finish()

internal fun Fragment.showToast(text: Int,
                                duration: Int = Toast.LENGTH_LONG) =
        N0()?.makeAndShowToast(text, duration)
