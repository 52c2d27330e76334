/*
 * Checks TelephonyCallbackManager against Robolectric's TelephonyManager shadow. With the
 * phone-state permission and a ready SIM, a display-info change is sent to SdkConfig.target and
 * sets the manager's location status. A call-state change is read back from the manager.
 * SdkConfig.target is static, so @After clears it for the next test.
 */
package app.core

import android.Manifest
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTelephonyManager

@RunWith(RobolectricTestRunner::class)
class TelephonyCallbackManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tm = app.getSystemService(TelephonyManager::class.java)

    @After
    fun clear() {
        SdkConfig.target = null
    }

    @Test
    fun displayInfoTellsNonStandalone5gAndIsSentWithAReadySim() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY)
        // The SIM is made ready both in the shadow and in SdkConfig.simState. The test expects a
        // state to be sent under these conditions.
        SdkConfig.simState = SimState.READY
        val sent = mutableListOf<TelephonyState>()
        SdkConfig.target = object : StateSender.Receiver {
            override fun onState(state: TelephonyState, changed: Boolean) { sent.add(state) }
            override fun onUpdate() {}
        }
        val manager = TelephonyCallbackManager()
        manager.context = app
        manager.startListening()

        shadowOf(tm).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA))
        // LTE with the NR_NSA override gives CONNECTED. Exactly one state is sent, and it carries
        // the base type LTE, not the override.
        assertEquals(LocationStatus.CONNECTED, manager.locationStatus)
        assertEquals(NetworkType.LTE, sent.single().networkType)

        shadowOf(tm).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE))
        // With the override set to NONE, the status in snapshot falls back to UNKNOWN.
        assertEquals(LocationStatus.UNKNOWN, manager.snapshot.locationStatus)

        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING)
        assertEquals(TelephonyManager.CALL_STATE_RINGING, manager.callState)
    }
}
