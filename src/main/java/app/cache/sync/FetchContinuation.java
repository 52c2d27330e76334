/*
 * Carries the locals of TimestampStore.partitionDue across suspensions: the store, key and value
 * lists, the iterator with its current ConfigBase entry, a long offset, and the label that records
 * where execution resumes.
 */
package app.cache.sync;

import app.media7.ConfigBase;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of TimestampStore.partitionDue.
public final class FetchContinuation extends ContinuationImpl {
    public TimestampStore store;
    public List keys;
    public List values;
    public Iterator iterator;
    public ConfigBase entry;
    public long offset;
    public Object result;
    public int label;
    public final TimestampStore this$0;

    public FetchContinuation(TimestampStore this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumption, so partitionDue continues from
        // the saved fields on this same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.partitionDue(null, 0L, this);
    }
}
