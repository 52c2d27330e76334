/*
 * How the triggers read the device: whether the call-state trigger also asks every telephony
 * manager for its call state.
 */
package app.core;

public final class TriggerConfig {
    public final boolean useTelephonyCallState;

    public TriggerConfig(boolean useTelephonyCallState) {
        this.useTelephonyCallState = useTelephonyCallState;
    }
}
