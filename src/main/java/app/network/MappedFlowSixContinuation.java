/*
 * Continuation for a suspended emit in CydaLorFilter: it saves the value it is resumed with, sets
 * the high bit of label to flag a resumption, and hands itself back to the collector's emit with a
 * null value.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowSixContinuation extends ContinuationImpl {

    public final CydaLorFilter collector;
    public int label;
    public Object result;

    public MappedFlowSixContinuation(CydaLorFilter collector, Continuation completion) {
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
