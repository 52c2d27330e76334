/*
 * Checks NetworkMonitor's view of the active network: its three flags, online or offline state,
 * the Wi-Fi item it builds, and the events wifiFlow emits from a registered network callback.
 * setUp gives the shadow WifiManager a connection with a fixed SSID, BSSID and RSSI. onWifi sets
 * the active network's capabilities, so each test controls what the monitor reads.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import app.config.ConfigSource
import app.kinds.SpeakerKindC
import app.lifecycle.DefaultState
import app.location2.WifiLost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import app.status.LocalStatusOffline
import app.status.LocalStatusOnline

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private lateinit var monitor: NetworkMonitor

    @Before
    fun setUp() {
        val wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setSSID("HomeNet")
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff")
        shadowOf(wifi).setRssi(-55)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        // The constructor gets two lambdas returning true, a ConfigSource over the connectivity
        // manager, and false. Later tests vary the second lambda and the last flag.
        monitor = NetworkMonitor(app, { true }, { true }, ConfigSource(cm), false)
    }

    private fun onWifi(internet: Boolean) {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Without NET_CAPABILITY_INTERNET the network has only the Wi-Fi transport, and it must be
        // reported offline.
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun reportsTheActiveWifiNetworkAndItsConnection() {
        onWifi(internet = true)

        val flags = monitor.activeNetwork
        // With Wi-Fi and internet, the first two flags are set and the third is not.
        assertEquals(listOf(true, true, false), listOf(flags.firstFlag, flags.secondFlag, flags.thirdFlag))
        assertEquals(LocalStatusOnline, monitor.networkState)
        val item = monitor.getWifiInfo(WifiLost)
        // The SSID is expected wrapped in double quotes in album, and the BSSID bare in artist.
        assertEquals("\"HomeNet\"", item.album)
        assertEquals("aa:bb:cc:dd:ee:ff", item.artist)
        assertEquals(WifiLost, item.source)
    }

    @Test
    fun aNetworkWithoutInternetIsOfflineAndAHiddenBssidStaysOut() {
        onWifi(internet = false)
        assertEquals(LocalStatusOffline, monitor.networkState)

        // true as the last argument keeps the BSSID out, leaving artist null. A second lambda
        // returning false makes getWifiInfo return null altogether.
        val hiding = NetworkMonitor(app, { true }, { true }, ConfigSource(cm), true)
        assertNull(hiding.getWifiInfo(WifiLost).artist)
        assertNull(NetworkMonitor(app, { true }, { false }, ConfigSource(cm), false).getWifiInfo(WifiLost))
    }

    @Test
    fun wifiFlowReportsChangesAfterTheCurrentState() = runBlocking {
        // Collection runs on another dispatcher with a 5 s limit while this thread plays the
        // callbacks. take(2) ends it after two events.
        val events = async(Dispatchers.Default) { withTimeout(5000) { monitor.wifiFlow().take(2).toList() } }
        // The callback exists only once collection has started, so the test yields until it is
        // registered.
        while (shadowOf(cm).networkCallbacks.isEmpty()) yield()
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onAvailable(cm.activeNetwork!!) // the state at registration
        callback.onLost(cm.activeNetwork!!)
        callback.onAvailable(cm.activeNetwork!!)

        // Three callback calls give two events. The availability at registration is not emitted,
        // the loss gives SpeakerKindC, and the return gives DefaultState.
        assertEquals(listOf(SpeakerKindC.INSTANCE, DefaultState.INSTANCE), events.await())
    }
}
