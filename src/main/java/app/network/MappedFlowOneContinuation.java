/*
 * Continuation for a suspended emit in ModelEventFilter: on resume it stores the incoming result,
 * sets the top bit of label to mark the call as a resumption, and calls the collector's emit again
 * with a null value and itself.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowOneContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ModelEventFilter collector;

    public MappedFlowOneContinuation(ModelEventFilter collector, Continuation completion) {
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
