/*
 * Holds the state of EntryStore.open while it is suspended: the Android Context, the
 * DependencyGraph entry, the Mutex taken during opening, and the two flags that open receives.
 */
package app.cache.store;

import android.content.Context;
import app.sync2.DependencyGraph;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Suspension state of EntryStore.open.
public final class OpenContinuation extends ContinuationImpl {
    public Context context;
    public DependencyGraph entry;
    public Mutex lock;
    public boolean created;
    public boolean initialized;
    public Object result;
    public int label;
    public final EntryStore this$0;

    public OpenContinuation(EntryStore this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells open that this is a resumption, so the fields above supply
        // its inputs.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.open(null, false, false, null, this);
    }
}
