/*
 * A Flow that collects its source through a FilterFlowXmD wrapped around the given collector. When
 * the source suspends, COROUTINE_SUSPENDED goes back to the caller; once the source completes,
 * Unit is returned.
 */
package app.network;

import base.Unit;
import coroutine.Continuation;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowFive implements Flow {

    public final Flow source;

    public MappedFlowFive(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new FilterFlowXmD(collector), continuation);
        if (result == CoroutineSingletons.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
