/*
 * Continuation for a suspended emit in SpeakerStatusMapper: on resume it records the result, sets the
 * sign bit of label to mark the resumption, and re-enters the collector's emit with itself and a
 * null value.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowSevenContinuation extends ContinuationImpl {

    public final SpeakerStatusMapper collector;
    public int label;
    public Object result;

    public MappedFlowSevenContinuation(SpeakerStatusMapper collector, Continuation completion) {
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
