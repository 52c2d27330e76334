/*
 * A condition a scheduled task's trigger names ask for, read from the monitor (source) that
 * watches that part of the device. getResultType names the trigger it stands for.
 */
package app.core;

import trigger.TriggerType;

public abstract class Condition {
    public final Object source;

    public Condition(Object source) {
        this.source = source;
    }

    public abstract TriggerType getResultType();

    public abstract boolean isSatisfiedBy(ConditionContext context);
}
