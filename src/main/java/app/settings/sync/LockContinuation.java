/*
 * Resumption frame for SettingsRepository.getOrFetchToken. firstFlag receives the resume value and
 * secondFlag is the state word whose sign bit is set on each resume.
 */
package app.settings.sync;

import coroutine.Continuation;

import functions.Callback;

import kotlinx.coroutines.sync.b_2;

import suspension.ContinuationImpl;

public final class LockContinuation extends ContinuationImpl {
    public SettingsRepository owner;

    public Object firstFlag;

    public b_2 lock;

    public Callback block;

    public int secondFlag;

    public final SettingsRepository delegate;

    public LockContinuation(SettingsRepository repository, Continuation continuation) {

        super(continuation);
        this.delegate = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;

        this.firstFlag = result;
        this.secondFlag |= Integer.MIN_VALUE;
        // On re-entry the first argument is always null; only this frame carries state back into
        // the method.
        outcome = this.delegate.getOrFetchToken(null, this);
        return outcome;
    }
}
