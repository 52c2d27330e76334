/*
 * Resumption frame for SettingsRepository.loadConfig: on resume it stores the incoming value in
 * result and sets the sign bit of stateBits. It then calls loadConfig again, passing itself.
 */
package app.settings.sync;

import coroutine.Continuation;

import keys.JankItem;

import suspension.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    public SettingsRepository owner;
    public JankItem token;
    public Object result;
    public int stateBits;
    public final SettingsRepository delegate;

    public ProbeContinuation(SettingsRepository cff, Continuation continuation) {
        super(continuation);
        delegate = cff;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Only the top bit changes; the lower bits of stateBits keep whatever was stored before.
        stateBits = stateBits | 0x80000000;
        return delegate.loadConfig(this);
    }
}
