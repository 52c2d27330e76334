/*
 * A condition that holds when the wifi state source's active state matches the required switch
 * mode.
 */
package app.core;

import trigger.TriggerType;
import trigger.WifiPowerState;

public final class ModeCondition extends Condition {
    public final WifiPowerState mode;
    public final TriggerType resultType;
    public final WifiStateTrigger sourceProvider;

    public ModeCondition(WifiPowerState switchState, WifiStateTrigger wifiStateTrigger) {
        super(wifiStateTrigger);
        this.mode = switchState;
        this.sourceProvider = wifiStateTrigger;
        this.resultType = switchState.getTriggerType();
    }

    @Override
    public final TriggerType getResultType() {
        return this.resultType;
    }

    @Override
    public final boolean isSatisfiedBy(ConditionContext ctx) {
        // ON requires the source to be active. Any other mode is satisfied only when the source is
        // inactive, since true ^ x negates x.
        if (this.mode == WifiPowerState.ON) {
            return sourceProvider.stateSource.isActive();
        }
        return true ^ this.sourceProvider.stateSource.isActive();
    }
}
