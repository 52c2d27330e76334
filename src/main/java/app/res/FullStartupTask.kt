/*
 * Extends the startup phases in the main process and around loading. initCore adds main-process
 * services and notification channels. Pre-load deletes recordings after the consent load starts.
 * Post-load connects cast and premium once loading is done.
 */
package app.res

import app.cast.CastHelper
import app.download2.RecorderLauncher
import app.premium.PremiumManager
import app.services.MainProcessServices
import notification.channels.NotificationChannels

open class FullStartupTask: StartupChain() {

    override fun initCore(application: CommonApplication) {
        super.initCore(application)

        MainProcessServices.initialize(application)
        // This is still inside initCore, so the channels are created only in the main process.
        NotificationChannels(application).createChannels()
    }

    override fun onPreLoad(application: CommonApplication) {
        super.onPreLoad(application)

        RecorderLauncher.deleteRecordings()
    }

    override fun onPostLoad(application: CommonApplication) {
        super.onPostLoad(application)

        CastHelper.initialize(application)
        PremiumManager.connect()
    }
}
