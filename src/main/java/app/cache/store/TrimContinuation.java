/*
 * Holds the state of SyncManager.fetchVersion while it is suspended. Only the resume value and the
 * label are kept.
 */
package app.cache.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.fetchVersion.
public final class TrimContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncManager this$0;

    public TrimContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label lets fetchVersion tell a resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchVersion(this);
    }
}
