/*
 * Continuation for a suspended emit in FilterFlowMmB: it records the value it is resumed with,
 * sets the high bit of label to mark a resumption, and re-enters the collector's emit with itself
 * and a null value.
 */
package app.network;

import coroutine.Continuation;
import suspending.ContinuationImpl;

public final class MappedFlowThreeContinuation extends ContinuationImpl {

    public final FilterFlowMmB collector;
    public int label;
    public Object result;

    public MappedFlowThreeContinuation(FilterFlowMmB collector, Continuation completion) {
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
