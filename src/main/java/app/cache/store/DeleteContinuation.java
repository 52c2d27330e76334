/*
 * Holds the state of SyncManager.resolveConfig across suspensions: the StoreEntry being worked on
 * and its ExpandEntity key.
 */
package app.cache.store;

import app.cache.state.StoreEntry;
import app.model.ExpandEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.resolveConfig.
public final class DeleteContinuation extends ContinuationImpl {
    public StoreEntry entry;
    public ExpandEntity key;
    public Object result;
    public int label;
    public final SyncManager this$0;

    public DeleteContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks re-entry, so resolveConfig resumes with the saved entry and
        // key.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveConfig(null, null, this);
    }
}
