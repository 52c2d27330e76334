/*
 * Decides whether a context may run by testing a list of conditions in order.
 */
package app.core;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionChecker {
    /**
     * Stops at the first unsatisfied condition and returns false. An empty list returns true, so
     * every condition must hold.
     */
    public final boolean canExecute(ConditionContext conditionContext, List<? extends Condition> list) {
        String tag = conditionContext.getTag();
        for (Condition condition : list) {
            if (!condition.isSatisfiedBy(conditionContext)) {
                Objects.toString(condition.getResultType());
                return false;
            }
        }
        Intrinsics.stringPlus(tag, " Can execute");
        return true;
    }
}
