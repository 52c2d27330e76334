/*
 * A trigger of type DEVICE_BOOT_TRIGGER whose only kind is DEVICE_BOOT; both getters return fields
 * set at construction, and the kind list is final while the type field is not.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;
import trigger.TriggerType;

public final class DeviceBootTrigger extends BaseTrigger {

    public TriggerType triggerType = TriggerType.DEVICE_BOOT_TRIGGER;
    public final List<TriggerType> triggerKinds = CollectionsKt.listOf(TriggerType.DEVICE_BOOT);

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @Override
    public final List<TriggerType> getTriggerKinds() {
        return this.triggerKinds;
    }
}
