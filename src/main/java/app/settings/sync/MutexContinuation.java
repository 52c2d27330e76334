/*
 * Resumption frame for SettingsRepository.isEnabledStored: it saves the resume value in result,
 * sets the sign bit of stateBits, and calls isEnabledStored with itself.
 */
package app.settings.sync;

import coroutine.Continuation;

import kotlinx.coroutines.sync.b_2;

import suspension.ContinuationImpl;

public final class MutexContinuation extends ContinuationImpl {
    public int stateBits;
    public Object result;
    public b_2 lock;
    public SettingsRepository owner;
    public final SettingsRepository delegate;

    public MutexContinuation(SettingsRepository cff, Continuation continuation) {
        super(continuation);
        delegate = cff;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2;
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        // The lock and owner fields are not touched here; they keep whatever was stored before the
        // suspension.
        object2 = this.delegate.isEnabledStored(this);
        return object2;
    }

}
