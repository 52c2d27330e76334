/*
 * Fetches and activates the shared remote config, doing nothing when unavailable.
 */
package app.remoteconfig

object RemoteConfigRefresher {

    fun refresh() {
        val remoteConfig = getRemoteConfig() ?: return
        remoteConfig.fetchAndActivate()
    }

}
