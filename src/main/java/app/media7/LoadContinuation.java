/*
 * Resumption frame for ValueRepository.load: it stores the resume value in result, sets the sign
 * bit of stateBits, and calls load again with itself.
 */
package app.media7;

import coroutine.Continuation;

import suspension.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int stateBits;
    public Object result;

    public final ValueRepository repository;

    public LoadContinuation(ValueRepository config, Continuation continuation) {
        super(continuation);
        repository = config;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object obj;

        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;

        // The first argument is always null on re-entry; the method's earlier state has to come
        // from this frame.
        obj = this.repository.load(null, this);
        return obj;
    }
}
