/*
 * Flow that wraps an upstream flow and feeds every upstream value to a LocationFilter built around
 * the downstream collector.
 */
package app.speaker.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpeakerFlowMapper implements Flow {

    public final Flow upstream;

    public SpeakerFlowMapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new LocationFilter(collector), continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other
        // completion value becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
