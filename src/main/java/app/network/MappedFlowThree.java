/*
 * A Flow that reads a MutableSharedFlow through a SpeakerEventFilter wrapped around whatever collector
 * is passed in. A suspended source returns COROUTINE_SUSPENDED straight to the caller; a source
 * that finishes collecting makes this return Unit.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MappedFlowThree implements Flow {

    public final Flow source;

    public MappedFlowThree(MutableSharedFlow sharedFlow) {
        this.source = sharedFlow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new SpeakerEventFilter(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
