/*
 * The device's current connection, as the platform's connectivity service reports it.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager

class NetworkInfoSource(private val context: Context) {
    private val connectivity: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @Suppress("DEPRECATION")
    val isAvailable: Boolean
        get() = connectivity?.activeNetworkInfo?.isConnected == true

    /** The type of the active network (WIFI, MOBILE ...), or NONE. */
    @Suppress("DEPRECATION")
    val networkType: String
        get() = connectivity?.activeNetworkInfo?.typeName ?: "NONE"
}
