/*
 * Hands out the SDK's public interface, one instance per process.
 */
package com.opensignal.sdk.framework

object SDKFactory {
    private val sdk = AnalyticsSdk()

    @JvmStatic
    fun getTheSDK(): AnalyticsSdk = sdk
}
