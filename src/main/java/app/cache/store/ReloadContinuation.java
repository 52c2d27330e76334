/*
 * Holds the state of SyncManager.fetchSettings while it is suspended: the source manager, an entry
 * and a key.
 */
package app.cache.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of SyncManager.fetchSettings.
public final class ReloadContinuation extends ContinuationImpl {
    public SyncManager source;
    public Object entry;
    public Object key;
    public Object value;
    public int label;
    public final SyncManager this$0;

    public ReloadContinuation(SyncManager this$0, Continuation completion) {
        this.this$0 = this$0;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The resumed value goes into value, and the sign bit on label tells fetchSettings to
        // resume from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSettings(null, this);
    }
}
