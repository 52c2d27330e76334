/*
 * Holds when the device's power connection is the one asked for: plugged in or not.
 */
package app.core;

import trigger.PowerState;
import trigger.TriggerType;

public final class PowerConnectionCondition extends Condition {
    public final PowerState state;
    public final BatteryInfoSource battery;

    public PowerConnectionCondition(PowerState state, BatteryInfoSource battery) {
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
        return (state == PowerState.CONNECTED) == battery.isPluggedIn();
    }
}
