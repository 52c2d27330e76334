/*
 * Continuation for a suspended emit in SpeakerEventForwarder: resuming stores the result, marks label with
 * its sign bit as a resumed call, and re-enters the collector's emit with a null value and this
 * object.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowFiveContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final SpeakerEventForwarder collector;

    public MappedFlowFiveContinuation(SpeakerEventForwarder collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
