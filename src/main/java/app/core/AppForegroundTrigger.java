/*
 * Holds while the app is in the foreground.
 */
package app.core;

import trigger.TriggerType;

/**
 * Holds exactly while the AppStateSource it was built with says the app is in the foreground. It
 * reports TriggerType.APP_FOREGROUND and ignores the ConditionContext it is given.
 */
public final class AppForegroundTrigger extends Condition {
    public final AppStateSource appState;

    public AppForegroundTrigger(AppStateSource appState) {
        super(appState);
        this.appState = appState;
    }

    @Override
    public TriggerType getResultType() {
        return TriggerType.APP_FOREGROUND;
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return appState.isForeground();
    }
}
