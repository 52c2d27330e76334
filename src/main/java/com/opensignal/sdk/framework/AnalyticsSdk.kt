/*
 * The SDK's public interface. initialize starts the SDK with the app's key; data collection is
 * switched on and off here and kept across restarts; receivers for the SDK's broadcasts (such as
 * "SdkInitializationComplete") are registered for this app only.
 */
package com.opensignal.sdk.framework

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.analytics.sdk.SdkInitializer
import app.core.SdkServices

class AnalyticsSdk internal constructor() {

    fun initialize(context: Context, sdkKey: String) {
        if (sdkKey.isBlank()) throw TUException("The SDK key is blank")
        SdkInitializer.initialise(context, sdkKey)
    }

    fun isDataCollectionEnabled(context: Context): Boolean =
        SdkServices.locator.getSdkState().isCollectionEnabled(context.applicationContext)

    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context.applicationContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unRegisterReceiver(context: Context, receiver: BroadcastReceiver) {
        try {
            context.applicationContext.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // not registered
        }
    }

    /**
     * Switches collection on, asks the SDK to schedule its tasks and follows the app's process
     * lifecycle again (stopping collection detaches it).
     */
    fun startDataCollection(context: Context) {
        SdkServices.locator.getSdkState().setCollectionEnabled(context.applicationContext, true)
        TUj5.d = true
        SdkInitializer.initialiseTasks(context.applicationContext)
        SdkInitializer.registerLifecycleListeners(SdkServices.locator.chunkStoreProvider)
    }

    /**
     * Switches collection off and asks the SDK to stop monitoring, which cancels what it scheduled.
     */
    fun stopDataCollection(context: Context) {
        SdkServices.locator.getSdkState().setCollectionEnabled(context.applicationContext, false)
        TUj5.d = false
        SdkInitializer.stopMonitoring(context.applicationContext)
    }
}
