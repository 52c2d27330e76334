/*
 * A Flow that collects its source through a FilterFlowMmB wrapped around the downstream collector.
 * A suspended source returns COROUTINE_SUSPENDED so the caller can resume later; a finished
 * collection returns Unit.
 */
package app.network;

import base.Unit;
import coroutine.Continuation;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowFour implements Flow {

    public final Flow source;

    public MappedFlowFour(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new FilterFlowMmB(collector), continuation);
        if (result == CoroutineSingletons.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
