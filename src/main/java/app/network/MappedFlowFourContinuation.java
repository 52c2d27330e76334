/*
 * Continuation for a suspended emit in FilterFlowXmD: on resume it keeps the result, sets the top
 * bit of label as the resumption marker, and calls the collector's emit again with itself and a
 * null value.
 */
package app.network;

import coroutine.Continuation;
import suspending.ContinuationImpl;

public final class MappedFlowFourContinuation extends ContinuationImpl {

    public final FilterFlowXmD collector;
    public int label;
    public Object result;

    public MappedFlowFourContinuation(FilterFlowXmD collector, Continuation completion) {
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
