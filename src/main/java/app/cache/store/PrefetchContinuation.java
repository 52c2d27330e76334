/*
 * Holds the state of SyncManager.syncAll between suspensions, keeping the source manager.
 */
package app.cache.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.syncAll.
public final class PrefetchContinuation extends ContinuationImpl {
    public SyncManager source;
    public Object key;
    public int label;
    public final SyncManager this$0;

    public PrefetchContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object key) {
        // Unlike the sibling classes, the resumed value is stored in key, and the sign bit on
        // label marks re-entry into syncAll.
        this.key = key;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncAll(this);
    }
}
