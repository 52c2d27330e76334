/*
 * Finds a local IP address for the device by scanning every network interface.
 */
package util

import android.annotation.SuppressLint
import android.util.Patterns
import java.net.NetworkInterface

object NetworkAddressHelper {
    fun getLocalIpAddress(): String? {
        // Addresses are taken in enumeration order and loopback ones are skipped; the first host
        // address matching Patterns.IP_ADDRESS, which only accepts dotted IPv4 form, is returned,
        // or null if none does.
        NetworkInterface
            .getNetworkInterfaces()
            .asSequence()
            .flatMap { it.inetAddresses.asSequence() }
            .filterNot { it.isLoopbackAddress }
            .map { it.hostAddress }
            .filter { it.isIpAddress() }
            .firstOrNull()
            ?.let { return it }

        return null
    }

    @SuppressLint("DefaultLocale")
    fun String.isIpAddress(): Boolean =
        Patterns.IP_ADDRESS.matcher(uppercase()).matches()
}
