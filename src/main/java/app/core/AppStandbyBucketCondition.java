/*
 * Holds while the app is in the standby bucket asked for.
 */
package app.core;

import trigger.AppBucket;
import trigger.TriggerType;

/**
 * Holds when the monitor's current standby bucket equals the bucket number the AppBucket carries.
 * It reports that AppBucket's own trigger type, and the ConditionContext passed in plays no part
 * in the check.
 */
public final class AppStandbyBucketCondition extends Condition {
    public final AppStandbyBucketMonitor monitor;
    public final AppBucket bucket;

    public AppStandbyBucketCondition(AppStandbyBucketMonitor monitor, AppBucket bucket) {
        super(monitor);
        this.monitor = monitor;
        this.bucket = bucket;
    }

    @Override
    public TriggerType getResultType() {
        return bucket.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return monitor.getBucket() == bucket.getBucket();
    }
}
