/*
 * Decides whether the device is on a call, for a trigger with the kinds ON_CALL and NOT_ON_CALL.
 * isOnCall checks the stored callState string and, when the config enables telephony call state,
 * also asks every TelephonyManager from the provider through isAnyCallActive.
 */
package app.core;

import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import trigger.TriggerType;

public final class CallStateTrigger extends BaseTrigger {

    public final TelephonyProvider telephonyProvider;

    public final ConfigHolder configProvider;

    public TriggerType triggerType = TriggerType.CALL_STATE_TRIGGER;
    public final List<TriggerType> triggerKinds = CollectionsKt.listOf(TriggerType.ON_CALL, TriggerType.NOT_ON_CALL);
    /**
     * Starts as idle; only OFFHOOK, or RINGING when telephony call state is enabled, makes
     * isOnCall true from this field.
     */
    public String callState = TelephonyManager.EXTRA_STATE_IDLE;

    public CallStateTrigger(TelephonyProvider telephonyProvider, ConfigHolder configProvider) {
        this.telephonyProvider = telephonyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @Override
    public final List<TriggerType> getTriggerKinds() {
        return this.triggerKinds;
    }

    /**
     * Returns true when at least one TelephonyManager reports ringing or off-hook; an empty map
     * returns false.
     */
    public final boolean isAnyCallActive() {
        boolean onCall = false;
        for (Object next : this.telephonyProvider.getTelephonyManagers().entrySet()) {
            TelephonyManager telephonyManager = (TelephonyManager) ((Map.Entry) next).getValue();
            int state = 0;
            try {
                // A manager that throws is read as state 0, idle, so it cannot turn the result
                // true.
                state = telephonyManager.getCallState();
            } catch (Exception e) {
                // call state unavailable, treated as idle
            }
            boolean activeSoFar = true;
            boolean inCall = state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK;
            // onCall becomes this manager's inCall OR its earlier value, so once true it stays
            // true for the remaining entries.
            if (!inCall && !onCall) {
                activeSoFar = false;
            }
            onCall = activeSoFar;
        }
        return onCall;
    }

    public final boolean isOnCall() {
        // Without telephony call state only OFFHOOK counts, so a ringing phone is not on a call
        // here.
        if (!this.configProvider.getConfig().triggerConfig.useTelephonyCallState) {
            return Intrinsics.areEqual(this.callState, TelephonyManager.EXTRA_STATE_OFFHOOK);
        }
        if (!Intrinsics.areEqual(this.callState, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if (!Intrinsics.areEqual(this.callState, TelephonyManager.EXTRA_STATE_RINGING)) {
                if (!isAnyCallActive()) {
                    return false;
                }
            }
        }
        return true;
    }
}
