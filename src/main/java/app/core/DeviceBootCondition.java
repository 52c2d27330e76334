/*
 * Holds for a task's first check after each boot of the device: the boot time is worked out from
 * the time since boot, and the last boot seen is kept per task in the SDK's preferences.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import trigger.TriggerType;

public final class DeviceBootCondition extends Condition {
    /** Boot times worked out twice may differ by this much and still be the same boot. */
    public static final long SAME_BOOT_MS = 60000L;

    public final DeviceBootTrigger trigger;

    public DeviceBootCondition(DeviceBootTrigger trigger) {
        super(trigger);
        this.trigger = trigger;
    }

    @Override
    public TriggerType getResultType() {
        return TriggerType.DEVICE_BOOT;
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        Context app = SdkServices.locator.getApplication();
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        String key = "sdk_boot_seen_" + context.id;
        long seen = SdkPreferences.get(app).getLong(key, Long.MIN_VALUE);
        if (seen != Long.MIN_VALUE && Math.abs(bootTime - seen) < SAME_BOOT_MS) {
            return false;
        }
        SdkPreferences.get(app).edit().putLong(key, bootTime).apply();
        return true;
    }
}
