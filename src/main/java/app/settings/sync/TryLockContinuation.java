/*
 * Resumption frame for SettingsRepository.setEnabledFlag. firstFlag receives the resume value and
 * secondFlag is the state word marked with its sign bit.
 */
package app.settings.sync;

import coroutine.Continuation;

import kotlinx.coroutines.sync.b_2;

import suspension.ContinuationImpl;

public final class TryLockContinuation extends ContinuationImpl {
    public Object firstFlag;
    public int secondFlag;
    public b_2 lock;
    public SettingsRepository owner;
    public boolean acquired;

    public final SettingsRepository delegate;

    public TryLockContinuation(SettingsRepository repository, Continuation continuation) {
        super(continuation);
        this.delegate = repository;
    }

    @Override
    public final Object invokeSuspend(Object result){
        Object a0;
        this.firstFlag = result;
        this.secondFlag |= Integer.MIN_VALUE;
        // Re-entry always passes false, whatever argument the first call had, so this frame alone
        // carries the call's state.
        a0 = this.delegate.setEnabledFlag(false, this);
        return a0;
    }
}
