/*
 * Holds when the phone is on a call, or not, as the call-state trigger reads it.
 */
package app.core;

import trigger.CallState;
import trigger.TriggerType;

public final class CallStateCondition extends Condition {
    public final CallState state;
    public final CallStateTrigger trigger;

    public CallStateCondition(CallState state, CallStateTrigger trigger) {
        super(trigger);
        this.state = state;
        this.trigger = trigger;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return (state == CallState.ON_CALL) == trigger.isOnCall();
    }
}
