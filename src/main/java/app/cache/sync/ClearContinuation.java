/*
 * Carries the locals of TimestampStore.updateLastSeen across suspensions: the iterator it walks,
 * the current key and its Long size, and the Mutex in use.
 */
package app.cache.sync;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Suspension state of TimestampStore.updateLastSeen.
public final class ClearContinuation extends ContinuationImpl {
    public TimestampStore store;
    public Iterator iterator;
    public String key;
    public Long size;
    public Mutex lock;
    public Object result;
    public int label;
    public final TimestampStore this$0;

    public ClearContinuation(TimestampStore this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption, so updateLastSeen picks up from the stored
        // iterator position.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateLastSeen(null, this);
    }
}
