/*
 * Holds the state of SyncManager.pullUpdates across suspensions: the Mutex it works under and the
 * ExpandEntity being processed.
 */
package app.cache.store;

import app.model.ExpandEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Suspension state of SyncManager.pullUpdates.
public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public Mutex lock;
    public ExpandEntity entry;
    public Object value;
    public int label;
    public final SyncManager this$0;

    public SyncContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The resumed value goes into value, and the sign bit on label makes pullUpdates continue
        // from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pullUpdates(this);
    }
}
