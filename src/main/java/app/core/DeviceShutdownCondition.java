/*
 * Holds once the device has started shutting down.
 */
package app.core;

import trigger.TriggerType;

/**
 * A Condition whose answer comes wholly from the ShutdownMonitor given at construction, which is
 * also handed to the base class; the ConditionContext is ignored and nothing is cached, so each
 * check asks the monitor afresh.
 */
public final class DeviceShutdownCondition extends Condition {
    public final ShutdownMonitor monitor;

    public DeviceShutdownCondition(ShutdownMonitor monitor) {
        super(monitor);
        this.monitor = monitor;
    }

    @Override
    public TriggerType getResultType() {
        return TriggerType.DEVICE_SHUTDOWN;
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        return monitor.isShuttingDown();
    }
}
