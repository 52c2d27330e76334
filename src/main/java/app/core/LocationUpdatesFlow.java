/*
 * The APP_LIFECYCLE trigger: it names the app's lifecycle changes, which are events rather than a
 * state, so as a condition it always holds.
 */
package app.core;

import trigger.TriggerType;

public final class LocationUpdatesFlow extends Condition {
    public LocationUpdatesFlow(AppLifecycleMonitor monitor) {
        super(monitor);
    }

    @Override
    public TriggerType getResultType() {
        return TriggerType.APP_LIFECYCLE;
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return true;
    }
}
