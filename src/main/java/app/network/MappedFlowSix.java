/*
 * A Flow that collects its source through a SpeakerEventForwarder around the downstream collector.
 * COROUTINE_SUSPENDED from the source is passed straight up so the caller suspends; any other
 * return means collection finished and gives Unit.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowSix implements Flow {

    public final Flow source;

    public MappedFlowSix(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new SpeakerEventForwarder(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
