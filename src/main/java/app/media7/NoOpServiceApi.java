/*
 * ServiceApi that does nothing. shutdown is empty, prepare and refresh return Unit.a at once
 * without suspending, getServices returns an empty list, and observe ignores the request and
 * returns h_2.j().
 */
package app.media7;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import locationcompat.LocationRequest2;

public final class NoOpServiceApi implements ServiceApi {

    @Override
    public void shutdown() {
    }

    @Override
    public Object prepare(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public List getServices() {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object refresh(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Flow observe(LocationRequest2 locationRequest) {
        return FlowKt.emptyFlow();
    }
}
