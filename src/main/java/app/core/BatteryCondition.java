/*
 * Holds when the battery is low, or when it is not, as asked.
 */
package app.core;

import trigger.BatteryState;
import trigger.TriggerType;

public final class BatteryCondition extends Condition {
    public final BatteryState state;
    public final BatteryInfoSource battery;

    public BatteryCondition(BatteryState state, BatteryInfoSource battery) {
        super(battery);
        this.state = state;
        this.battery = battery;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return (state == BatteryState.LOW) == battery.isBatteryLow();
    }
}
