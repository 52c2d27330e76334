/*
 * ServiceApi that does nothing. shutdown is empty, prepare and refresh return Unit.a at once
 * without suspending, getServices returns an empty list, and observe ignores the request and
 * returns h_2.j().
 */
package app.media7;

import collections.CollectionUtils;

import core.Unit;

import coroutine.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.h_2;

import requests.LocationRequest2;

public final class NoOpServiceApi implements ServiceApi {

    @Override
    public void shutdown() {
    }

    @Override
    public Object prepare(Continuation continuation) {
        return Unit.a;
    }

    @Override
    public List getServices() {
        return CollectionUtils.emptyList();
    }

    @Override
    public Object refresh(Continuation continuation) {
        return Unit.a;
    }

    @Override
    public f_2 observe(LocationRequest2 locationRequest) {
        return h_2.j();
    }
}
