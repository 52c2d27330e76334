/*
 * Holds when the audio system's call state matches the one asked for: on or off any call, a
 * telephony call or a voice-over-IP call.
 */
package app.core;

import trigger.AudioCallState;
import trigger.TriggerType;

public final class AudioCallCondition extends Condition {
    public final AudioCallState state;
    public final AudioCallMonitor monitor;

    public AudioCallCondition(AudioCallState state, AudioCallMonitor monitor) {
        super(monitor);
        this.state = state;
        this.monitor = monitor;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        boolean telephony = monitor.isOnTelephonyCall();
        boolean voip = monitor.isOnVoipCall();
        switch (state) {
            case ON_CALL:
                return telephony || voip;
            case NOT_ON_CALL:
                return !telephony && !voip;
            case ON_TELEPHONY_CALL:
                return telephony;
            case NOT_ON_TELEPHONY_CALL:
                return !telephony;
            case ON_VOIP_CALL:
                return voip;
            default:
                return !voip;
        }
    }
}
