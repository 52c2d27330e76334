/*
 * Holds the state of SyncManager.loadConfig between suspensions. It keeps no locals beyond the
 * resume value and the label.
 */
package app.cache.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.loadConfig.
public final class CountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncManager this$0;

    public CountContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks re-entry, so loadConfig continues with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadConfig(null, this);
    }
}
