/*
 * A snapshot of live telephony state: the service state, the NR status and the network types
 * from the last display info.
 */
package app.core;

import android.telephony.ServiceState;

public final class TelephonyState {
    public final ServiceState serviceState;
    public final LocationStatus locationStatus;
    public final OverrideNetworkType overrideNetworkType;
    public final NetworkType networkType;

    public TelephonyState(ServiceState serviceState, LocationStatus locationStatus,
                          OverrideNetworkType overrideNetworkType, NetworkType networkType) {
        this.serviceState = serviceState;
        this.locationStatus = locationStatus;
        this.overrideNetworkType = overrideNetworkType;
        this.networkType = networkType;
    }
}
