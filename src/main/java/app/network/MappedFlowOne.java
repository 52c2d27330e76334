/*
 * A Flow that collects its source through a SpeakerStatusMapper wrapped around the downstream collector.
 * If the source suspends, COROUTINE_SUSPENDED is passed up so the caller's coroutine can resume
 * later; otherwise collection has finished and Unit is returned.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowOne implements Flow {

    public final Flow source;

    public MappedFlowOne(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new SpeakerStatusMapper(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
