/*
 * Defines a condition that allows execution only while the app is not in the foreground, and it
 * identifies itself by the APP_BACKGROUND event type.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import trigger.EventType;

public final class AppBackgroundTrigger extends Condition {
    public final AppStateSource appState;
    public final EventType triggerType;

    public AppBackgroundTrigger(AppStateSource appStateSource) {
        super(appStateSource);
        this.appState = appStateSource;
        this.triggerType = EventType.APP_BACKGROUND;
    }

    @Override
    public EventType getTriggerType() {
        return triggerType;
    }

    @Override
    public boolean shouldExecute(ConditionContext aCondition) {
        Intrinsics.stringPlus("shouldExecute: will return: ", !appState.isForeground());
        // The foreground state is queried fresh on every call, so the answer follows the app's
        // current state and not a cached one.
        return !appState.isForeground();
    }
}
