/*
 * Holds the state of SyncManager.readSettings between suspensions. The only local kept is the
 * StoreEntry being read.
 */
package app.cache.store;

import app.cache.state.StoreEntry;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.readSettings.
public final class EvictContinuation extends ContinuationImpl {
    public StoreEntry entry;
    public Object result;
    public int label;
    public final SyncManager this$0;

    public EvictContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label makes readSettings resume from this object and its saved entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readSettings(null, null, this);
    }
}
