/*
 * Continuation for a suspended emit in SpeakerKindFilter: on resume it keeps the result, sets the top
 * bit of label as the resumption marker, and calls the collector's emit again with itself and a
 * null value.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowFourContinuation extends ContinuationImpl {

    public final SpeakerKindFilter collector;
    public int label;
    public Object result;

    public MappedFlowFourContinuation(SpeakerKindFilter collector, Continuation completion) {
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
