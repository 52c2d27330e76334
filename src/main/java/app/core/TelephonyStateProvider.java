/*
 * Live telephony state of one subscription: listening starts and stops, and the last service
 * state, call state, network types and NR status are read back.
 */
package app.core;

import android.telephony.ServiceState;

public abstract class TelephonyStateProvider extends SubscriptionTelephonyManager {
    public abstract int getCallState();

    public abstract OverrideNetworkType getOverrideNetworkType();

    public abstract TelephonyState getSnapshot();

    public abstract void reset();

    public abstract void startListening();

    public abstract void stopListening();

    public abstract void updateCellLocationRegistration();

    public abstract NetworkType getNetworkType();

    public abstract LocationStatus getLocationStatus();

    public abstract ServiceState getServiceState();
}
