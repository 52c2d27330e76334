/*
 * Holds the state of SyncManager.uploadBatch across suspensions. L$0 to L$4 keep its object
 * locals, I$0 an int and J$0 a long, matching the int and long arguments the method takes.
 */
package app.cache.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.uploadBatch.
public final class PutContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public long J$0;
    public Object result;
    public int label;
    public final SyncManager this$0;

    public PutContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks re-entry, so uploadBatch rebuilds its locals from these
        // slots.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadBatch(null, 0, 0L, null, null, this);
    }
}
