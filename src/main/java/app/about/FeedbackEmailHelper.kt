/*
 * Builds a feedback email intent with a fixed recipient and the app version in the subject, then
 * hands it to IntentLauncher to start.
 */
package app.about

import android.content.Context
import android.content.Intent
import app.android.tryStartActivity
import util.IntentHelper

object FeedbackEmailHelper {

    private val recipients = arrayOf("info@mediabox.example")

    fun buildFeedbackIntent(version: String): Intent {
        // For version 1.2 the subject reads "Mediabox 1.2".
        return IntentHelper.createEmailIntent(recipients, "Mediabox $version")
    }

    fun sendFeedback(context: Context, version: String) =
        buildFeedbackIntent(version).tryStartActivity(context)
}
