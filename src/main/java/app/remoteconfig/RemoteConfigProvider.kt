/*
 * Returns the shared FirebaseRemoteConfig instance, or null if getInstance throws any exception.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun getRemoteConfig(): FirebaseRemoteConfig? =
    try {
        FirebaseRemoteConfig.getInstance()
    } catch (e: Exception) {
        null
    }
