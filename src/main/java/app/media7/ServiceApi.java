/*
 * Contract for a service with a shutdown call, two suspend steps that take a Continuation, a list
 * of services, and an f_2 stream per LocationRequest2.
 */
package app.media7;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import locationcompat.LocationRequest2;

public interface ServiceApi {

    void shutdown();

    Object prepare(Continuation continuation);

    List getServices();

    Object refresh(Continuation continuation);

    Flow observe(LocationRequest2 locationRequest2);
}
