/*
 * Makes a Snackbar with one action whose click runs the given lambda through ClickListenerAdapter,
 * shows it and returns it.
 */
package app.android

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun showSnackbar(
        view: View,
        text: Int, actionRes: Int,
        duration: Int, listener: (View) -> Unit) = Snackbar.make(
        view, text, duration)
        .setAction(actionRes, ClickListenerAdapter(listener))
        .also { it.show() }
