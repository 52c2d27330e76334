/*
 * Continuation for a suspended emit in SpeakerEventFilter: resuming saves the result, sets the sign bit
 * of label to flag the resumption, and hands itself back to the collector's emit with a null
 * value.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowTwoContinuation extends ContinuationImpl {

    public final SpeakerEventFilter collector;
    public int label;
    public Object result;

    public MappedFlowTwoContinuation(SpeakerEventFilter collector, Continuation completion) {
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
