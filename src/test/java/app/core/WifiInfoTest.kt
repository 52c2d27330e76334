/*
 * Checks what the app reads from the Wi-Fi connection that Robolectric's shadow WifiManager
 * reports. connect() installs a WifiInfo with a fixed SSID, BSSID and RSSI before each test.
 * provider() builds a WifiInfoProvider over that manager, and the first test shows the provider
 * hides the connection until ACCESS_FINE_LOCATION is granted. The second test attaches information
 * elements to the same WifiInfo and runs WifiInfoTask with a config that selects element id 221.
 * It expects only that element, hex-encoded, in the result.
 */
package app.core

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class WifiInfoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private lateinit var wifi: WifiInfo

    @Before
    fun connect() {
        wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setSSID("HomeNet")
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff")
        shadowOf(wifi).setRssi(-60)
        // The manager now reports this object as its connection info for every reader in the test.
        shadowOf(wifiManager).setConnectionInfo(wifi)
    }

    /**
     * A new provider on each call; the first test builds a second one after granting the
     * permission.
     */
    private fun provider() = WifiInfoProvider(wifiManager, PermissionChecker(app), CellSettings(),
        app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager, ElapsedClock(), WifiStateCache())

    @Test
    fun providerReportsTheConnectionOnlyWithThePermission() {
        // With no location permission granted, the SSID comes back null.
        assertNull(provider().ssid)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val provider = provider()
        assertEquals("HomeNet", provider.ssid)
        assertEquals("aa:bb:cc:dd:ee:ff", provider.bssid)
        assertEquals(-60, provider.rssi)
        // The signal level is the platform's 5-step bucket for an RSSI of -60.
        assertEquals(WifiManager.calculateSignalLevel(-60, 5), provider.signalLevel)
    }

    @Test
    fun informationElementsTaskReportsTheConfiguredElements() {
        // Two elements, with ids 221 and 0; the config below selects only 221.
        val elements = listOf(ScanResult.InformationElement(221, 0, byteArrayOf(0x0a, 0x1b)),
            ScanResult.InformationElement(0, 0, byteArrayOf(0x41)))
        // The elements are set on the WifiInfo by calling setInformationElements through
        // reflection.
        ReflectionHelpers.callInstanceMethod<Any>(wifi, "setInformationElements",
            ClassParameter.from(List::class.java, elements))
        val holder = ConfigHolder()
        // information_element_ids lists the element ids the task reports.
        holder.config = SdkConfig.parse("{\"wifi\":{\"information_element_ids\":[221]}}")
        val results = mutableListOf<Any?>()
        val task = WifiInfoTask(CellSettings(), SdkSettings(), wifiManager, InformationElementMapper(), ElementSerializer(), holder)
        task.callback = object : ResultListener {
            override fun onTaskStarted(taskKey: String) {}
            override fun onTaskStopped(taskKey: String) {}
            override fun onResult(taskKey: String, result: Any?) { results.add(result) }
            override fun onFinished(taskKey: String, result: Any?) { results.add(result) }
            override fun onError(taskKey: String, error: String) { results.add(error) }
            override fun onPosition(taskKey: String, positionEvent: Any?) {}
        }

        task.start(7L, "wifi", "endpoint", false)

        // onResult and onFinished both receive an equal WifiInfoResult, so results holds it twice.
        val result = results[0] as WifiInfoResult
        assertEquals(result, results[1])
        assertEquals(TaskState.FINISHED, task.state)
        val element = JSONArray(result.informationElements).getJSONObject(0)
        // The filter leaves one element, id 221, with its bytes as the lowercase hex string 0a1b.
        assertEquals(listOf(1, 221, "0a1b"), listOf(JSONArray(result.informationElements).length(), element.getInt("id"), element.getString("bytes")))
    }
}
