/*
 * The measurement SDK's switch as the privacy screen offers it: optOut stops collection for good,
 * withdraws the SDK's consent and cancels what it scheduled; isEnabled tells whether the user has
 * left it on.
 */
package opensignal

import android.app.Application
import android.content.Context
import app.analytics.sdk.OpenSignalSdkManager
import app.core.SdkServices

object OpenSignalManager {

    fun optOut(context: Context) {
        val sdk = SdkServices.locator
        if (sdk.application == null) sdk.application = context.applicationContext as Application
        sdk.fileSystem.setEnabled(false)
        OpenSignalSdkManager.revokeConsent(context.applicationContext)
    }

    fun isEnabled(): Boolean {
        val sdk = SdkServices.locator
        return sdk.application != null && sdk.fileSystem.isEnabled
    }
}
