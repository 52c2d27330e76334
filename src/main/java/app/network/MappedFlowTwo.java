/*
 * A Flow over a MutableSharedFlow: collecting it collects the shared flow through a ModelEventFilter
 * wrapped around the downstream collector. COROUTINE_SUSPENDED from the source is returned
 * unchanged so the caller suspends; any other outcome means collection ended and yields Unit.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MappedFlowTwo implements Flow {

    public final Flow source;

    public MappedFlowTwo(MutableSharedFlow sharedFlow) {
        this.source = sharedFlow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new ModelEventFilter(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
