/*
 * Defines a condition that allows execution only while the app is not in the foreground, and it
 * identifies itself by the APP_BACKGROUND trigger type.
 */
package app.core;

import trigger.TriggerType;

public final class AppBackgroundTrigger extends Condition {
    public final AppStateSource appState;
    public final TriggerType triggerType;

    public AppBackgroundTrigger(AppStateSource appStateSource) {
        super(appStateSource);
        this.appState = appStateSource;
        this.triggerType = TriggerType.APP_BACKGROUND;
    }

    @Override
    public TriggerType getResultType() {
        return triggerType;
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext aCondition) {
        // The foreground state is queried fresh on every call, so the answer follows the app's
        // current state and not a cached one.
        return !appState.isForeground();
    }
}
