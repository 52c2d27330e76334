/*
 * Runs application startup as three ordered phases. Pre-load starts the consent load. Load
 * initializes early components, analytics, the downloader, observers and media actions. Post-load
 * is empty for subclasses to fill. Main-process-only work sits in initCore, which onLoad calls
 * between the observer setup and the media action reload.
 */
package app.res

import app.observer.ObserverRegistry
import app.startup.AppInitializer
import app.action2.MediaActionRegistry
import app.ext.isMainProcess
import consent.ConsentManager
import app.remoteconfig.RemoteConfigRefresher
import app.downloader.DownloaderActivator
import app.early.EarlyInitializer
import analytics.Analytics

abstract class StartupChain {

    fun runAll(application: CommonApplication) {
        onPreLoad(application)
        onLoad(application)
        onPostLoad(application)
    }

    protected open fun onPreLoad(application: CommonApplication) {
        ConsentManager.launchLoad(application).start()
    }

    protected open fun onLoad(application: CommonApplication) {
        EarlyInitializer.initialize(application)

        Analytics.start(application)

        DownloaderActivator.activate()

        ObserverRegistry.application = application

        // Other processes skip initCore entirely, so subclass overrides of it also run only in the
        // main process.
        if (isMainProcess) {
            initCore(application)
        }

        // Runs in every process, after initCore where that applies.
        MediaActionRegistry.reload(application)
    }

    /**
     * Main process work. Runs only for the main process.
     */
    protected open fun initCore(application: CommonApplication) {
        RemoteConfigRefresher.refresh()

        AppInitializer.init(application)
    }

    protected open fun onPostLoad(application: CommonApplication) {}
}
