/*
 * Continuation for a suspended emit in ModelEventForwarder: it records the value it is resumed with,
 * sets the high bit of label to mark a resumption, and re-enters the collector's emit with itself
 * and a null value.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedFlowThreeContinuation extends ContinuationImpl {

    public final ModelEventForwarder collector;
    public int label;
    public Object result;

    public MappedFlowThreeContinuation(ModelEventForwarder collector, Continuation completion) {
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
