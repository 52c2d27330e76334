/*
 * A Flow over a MutableSharedFlow: collecting it collects the shared flow through a CydaLorFilter
 * wrapped around the downstream collector. COROUTINE_SUSPENDED from the source is returned as is
 * so the caller suspends; otherwise collection has ended and Unit is returned.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MappedFlowSeven implements Flow {

    public final Flow source;

    public MappedFlowSeven(MutableSharedFlow sharedFlow) {
        this.source = sharedFlow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new CydaLorFilter(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
