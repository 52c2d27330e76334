/*
 * Telephony service state for the video test: the state the test starts in, told to the listener
 * (a TelephonyDisplayListener that logs it with the player's elapsed time).
 */
package app.core

import android.telephony.TelephonyDisplayInfo

/** The service state fields a listener reports. */
class ServiceStateData(
    @JvmField val state: Int,
    @JvmField val nrStatus: String?,
    @JvmField val nrBearer: String?,
    @JvmField val nrState: String?,
    @JvmField val nrFrequencyRange: String?
) {
    override fun toString() = "ServiceStateData(state=$state)"
}

interface DisplayInfoObserver {
    fun onServiceStateDetected(state: ServiceStateData)
    fun onServiceStateChanged(state: ServiceStateData)
    fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo)
    fun onDisplayInfoDetected(displayInfo: TelephonyDisplayInfo)
}

class ServiceStateSelector(val settings: CellSettings) {
    var listener: DisplayInfoObserver? = null

    /** Tells the listener the state the test starts in, when there is one. */
    fun start(state: ServiceStateData?) {
        if (state != null) listener?.onServiceStateDetected(state)
    }

    class Factory {
        fun create(settings: CellSettings) = ServiceStateSelector(settings)
    }
}
