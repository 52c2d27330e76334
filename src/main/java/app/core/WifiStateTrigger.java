/*
 * Defines a trigger of type WIFI_ON_OFF_TRIGGER that covers the WIFI_ON and WIFI_OFF events. It
 * registers itself with the event bus when constructed, and reset simply re-runs BaseTrigger's
 * evaluate.
 */
package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;
import trigger.TriggerType;

public final class WifiStateTrigger extends BaseTrigger implements Resettable {
    public final NetworkStateSource stateSource;
    public TriggerType triggerType = TriggerType.WIFI_ON_OFF_TRIGGER;
    public final List<TriggerType> eventTypes = CollectionsKt.listOf(TriggerType.WIFI_ON, TriggerType.WIFI_OFF);

    public WifiStateTrigger(NetworkStateSource networkStateSource, EventBus eventBus) {
        stateSource = networkStateSource;
        // Registration happens inside the constructor, so every instance is on the bus from the
        // moment it exists.
        eventBus.subscribe(this);
    }

    @Override // app.core.Resettable
    public void reset() {
        evaluate();
    }

    @Override
    public TriggerType getTriggerType() {
        return triggerType;
    }

    @Override // app.core.BaseTrigger
    public List<TriggerType> getTriggerKinds() {
        return eventTypes;
    }
}
