/*
 * Resumption frame for SettingsRepository.resolveConfig, which it calls again with itself once
 * resumed.
 */
package app.settings.sync;

import coroutine.Continuation;

import suspension.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object saved;
    /**
     * Despite its name, this holds the value the frame was resumed with.
     */
    public Object flagA;
    /**
     * State word; every resume sets its sign bit and leaves the lower bits unchanged.
     */
    public int flagB;

    public final SettingsRepository delegate;

    public FlushContinuation(SettingsRepository receiver, Continuation completion) {
        super(completion);
        delegate = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object res;
        this.flagA = result;
        this.flagB |= Integer.MIN_VALUE;
        res = this.delegate.resolveConfig(this);
        return res;
    }
}
