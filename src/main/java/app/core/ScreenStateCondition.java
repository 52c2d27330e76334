/*
 * Holds when the screen is on, or off, as asked.
 */
package app.core;

import android.os.PowerManager;

import trigger.ScreenState;
import trigger.TriggerType;

public final class ScreenStateCondition extends Condition {
    public final ScreenState state;
    public final PowerManager powerManager;

    public ScreenStateCondition(ScreenState state, PowerManager powerManager) {
        super(powerManager);
        this.state = state;
        this.powerManager = powerManager;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        // The context is not read; the wanted state is compared with isInteractive at this moment.
        // SCREEN_ON holds while the device is interactive, and any other state holds while it is
        // not. For example, asking for screen off on an interactive device gives false == true,
        // which is false.
        return (state == ScreenState.SCREEN_ON) == powerManager.isInteractive();
    }
}
