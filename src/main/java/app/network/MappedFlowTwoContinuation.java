/*
 * Continuation for a suspended emit in FilterFlowXmA: resuming saves the result, sets the sign bit
 * of label to flag the resumption, and hands itself back to the collector's emit with a null
 * value.
 */
package app.network;

import coroutine.Continuation;
import suspending.ContinuationImpl;

public final class MappedFlowTwoContinuation extends ContinuationImpl {

    public final FilterFlowXmA collector;
    public int label;
    public Object result;

    public MappedFlowTwoContinuation(FilterFlowXmA collector, Continuation completion) {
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
