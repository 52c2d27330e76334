/*
 * A Flow that collects its source through a SpeakerKindFilter wrapped around the given collector. When
 * the source suspends, COROUTINE_SUSPENDED goes back to the caller; once the source completes,
 * Unit is returned.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowFive implements Flow {

    public final Flow source;

    public MappedFlowFive(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new SpeakerKindFilter(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
