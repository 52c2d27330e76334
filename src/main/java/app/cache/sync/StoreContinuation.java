/*
 * Carries the locals of TimestampStore.isDue while it is suspended: the store, the key, the Mutex
 * it works under, and the start and end times.
 */
package app.cache.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Suspension state of TimestampStore.isDue.
public final class StoreContinuation extends ContinuationImpl {
    public TimestampStore store;
    public String key;
    public Mutex lock;
    public long start;
    public long end;
    public Object result;
    public int label;
    public final TimestampStore this$0;

    public StoreContinuation(TimestampStore this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells isDue that it is being resumed and should read its state
        // from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isDue(null, null, null, 0L, 0L, this);
    }
}
