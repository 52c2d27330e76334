/*
 * Holds when the location has improved since the monitor last looked, or when it has expired, as
 * asked.
 */
package app.core;

import trigger.LocationUpdateState;
import trigger.TriggerType;

public final class LocationUpdateCondition extends Condition {
    public final LocationUpdateState state;

    public LocationUpdateCondition(LocationUpdateState state, Object monitor) {
        super(monitor);
        this.state = state;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        if (state == LocationUpdateState.LOCATION_HAS_IMPROVED) {
            return ((LocationImprovementMonitor) source).hasImproved();
        }
        return ((LocationExpiryMonitor) source).isExpired();
    }
}
