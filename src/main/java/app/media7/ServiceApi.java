/*
 * Contract for a service with a shutdown call, two suspend steps that take a Continuation, a list
 * of services, and an f_2 stream per LocationRequest2.
 */
package app.media7;

import coroutine.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.f_2;

import requests.LocationRequest2;

public interface ServiceApi {

    void shutdown();

    Object prepare(Continuation continuation);

    List getServices();

    Object refresh(Continuation continuation);

    f_2 observe(LocationRequest2 locationRequest2);
}
