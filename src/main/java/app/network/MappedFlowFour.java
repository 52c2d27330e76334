/*
 * A Flow that collects its source through a ModelEventForwarder wrapped around the downstream collector.
 * A suspended source returns COROUTINE_SUSPENDED so the caller can resume later; a finished
 * collection returns Unit.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowFour implements Flow {

    public final Flow source;

    public MappedFlowFour(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new ModelEventForwarder(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
