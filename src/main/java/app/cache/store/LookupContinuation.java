/*
 * Holds the state of EntryStore.resolve between suspensions.
 */
package app.cache.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of EntryStore.resolve.
public final class LookupContinuation extends ContinuationImpl {
    public Object value;
    public Object input;
    public int label;
    public final EntryStore this$0;

    public LookupContinuation(EntryStore this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into input, not value, and resolve reads it from there after the
        // sign bit marks re-entry.
        this.input = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, this);
    }
}
