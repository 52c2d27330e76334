/*
 * A trigger of type DEVICE_BOOT_TRIGGER whose only kind is DEVICE_BOOT; both getters return fields
 * set at construction, and the kind list is final while the type field is not.
 */
package app.core;

import java.util.List;

import collections.CollectionUtils;
import trigger.TriggerKind;
import trigger.TriggerType;

public final class DeviceBootTrigger extends BaseTrigger {

    public TriggerType triggerType = TriggerType.DEVICE_BOOT_TRIGGER;
    public final List<TriggerKind> triggerKinds = CollectionUtils.listOf(TriggerKind.DEVICE_BOOT);

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @Override
    public final List<TriggerKind> getTriggerKinds() {
        return this.triggerKinds;
    }
}
