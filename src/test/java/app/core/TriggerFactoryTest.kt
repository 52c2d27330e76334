/*
 * Checks that trigger names parsed by TriggerFactory become conditions whose outcome under
 * ConditionChecker follows the device's network, Wi-Fi and app lifecycle state. setUp resets the
 * SDK through SdkTestSupport before building the factory from SdkServices.locator, so each test
 * starts from that reset state. The tests then change Robolectric's shadow services or the
 * lifecycle and ask allowed() whether the gated task may run. A list that mixes a met condition
 * with an unmet one is refused.
 */
package app.core

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import trigger.TriggerType

@RunWith(RobolectricTestRunner::class)
class TriggerFactoryTest {
    private lateinit var app: Application
    private lateinit var factory: TriggerFactory
    /**
     * The one task every check runs against; its fields stay fixed and only the device state
     * changes.
     */
    private val task = ConditionContext(7L, "gated", listOf("CORE"), emptyList(), ScheduleState.EMPTY)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        SdkTestSupport.reset(app)
        factory = TriggerFactory(SdkServices.locator)
    }

    /**
     * Makes the given legacy network type the active, connected network, then gives that network
     * capabilities carrying only the given transport.
     */
    private fun connect(type: Int, transport: Int) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        // The capabilities are attached only if the shadow reports an active network; otherwise
        // the step is skipped.
        cm.activeNetwork?.let { shadowOf(cm).setNetworkCapabilities(it, capabilities) }
    }

    /**
     * True when ConditionChecker lets the task run under the conditions parsed from these names.
     */
    private fun allowed(vararg names: String) = ConditionChecker().canExecute(task, factory.parseTriggers(names.toList()))

    @Test
    fun connectionConditionsFollowTheActiveNetwork() {
        connect(ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR)
        assertTrue(allowed("CELLULAR_CONNECTED", "NETWORK_CONNECTED"))
        assertFalse(allowed("WIFI_CONNECTED"))
        // Cellular alone is met, yet adding WIFI_CONNECTED refuses the pair.
        assertFalse(allowed("CELLULAR_CONNECTED", "WIFI_CONNECTED"))

        // Switching to Wi-Fi replaces the active network, so the cellular conditions flip.
        connect(ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(allowed("WIFI_CONNECTED", "CELLULAR_DISCONNECTED"))
        assertFalse(allowed("CELLULAR_CONNECTED"))
    }

    @Test
    fun unknownNamesGiveNoConditionAndNamesIgnoreCase() {
        val conditions = factory.parseTriggers(listOf("NOT_A_TRIGGER", "wifi_off"))
        // The unknown name yields no condition, and the lowercase name still maps to WIFI_OFF.
        assertEquals(listOf(TriggerType.WIFI_OFF), conditions.map { it.resultType })

        app.getSystemService(WifiManager::class.java).isWifiEnabled = true
        // With Wi-Fi enabled, the parsed WIFI_OFF condition fails while WIFI_ON passes.
        assertFalse(ConditionChecker().canExecute(task, conditions))
        assertTrue(allowed("WIFI_ON"))
    }

    @Test
    fun foregroundConditionsFollowTheAppLifecycle() {
        // The owner's lifecycle getter throws, so the test passes only if onStart and onStop never
        // read it.
        val owner = object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        }
        // The onStart and onStop of chunkStoreProvider are what switch the foreground and
        // background conditions.
        SdkServices.locator.chunkStoreProvider.onStart(owner)
        assertTrue(allowed("APP_FOREGROUND"))
        assertFalse(allowed("APP_BACKGROUND"))

        SdkServices.locator.chunkStoreProvider.onStop(owner)
        assertTrue(allowed("APP_BACKGROUND"))
        assertFalse(allowed("APP_FOREGROUND"))
    }
}
