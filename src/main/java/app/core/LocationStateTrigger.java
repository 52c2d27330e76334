/*
 * Holds according to the location setting: the mandatory states require location on (ENABLED) or
 * off (DISABLED); the optional ones do not restrict the task.
 */
package app.core;

import trigger.LocationState;
import trigger.TriggerType;

public final class LocationStateTrigger extends Condition {
    public final LocationState state;
    public final LocationSettingsChecker checker;

    public LocationStateTrigger(LocationState state, LocationSettingsChecker checker) {
        super(checker);
        this.state = state;
        this.checker = checker;
    }

    @Override
    public TriggerType getResultType() {
        return state.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        switch (state) {
            case LOCATION_ENABLED_MANDATORY:
                return checker.isLocationEnabled();
            case LOCATION_DISABLED_MANDATORY:
                return !checker.isLocationEnabled();
            default:
                return true;
        }
    }
}
