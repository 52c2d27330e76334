/*
 * Turns location tracking into a ServiceApi whose main output is a flow of location updates. When
 * background access is available, the constructor registers a callback that clears the history and
 * seeds the history with the store's last known location. observe reads the tracker's backend and
 * picks one of two sources. With fused support it registers updates on the best enabled
 * LocationManager provider for the request's priority; otherwise it uses a coroutine-based
 * request. Either source is merged with replayed updates and mapped. requestLocationUpdate instead
 * sends updates to a PendingIntent and reports the result as an Outcome.
 */
package location

import android.content.Context
import app.bravitec.AppConfig
import app.history.MuteHistory
import app.location.LocationBackend
import app.location.LocationRequestCoroutine
import app.location.LocationUpdatesRegistrar
import app.location.ProviderFlow
import app.location.ReplayUpdates
import app.media7.ServiceApi
import location3.LocationManagerAdapter
import app.request.LocationRequest
import app.result.Outcome
import app.result.toOutcome
import app.speaker.db.LocationTracker
import app.speaker.db.SpeakerFlowMapper
import app.store.LocationStore
import coroutine.CoroutineHub
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.h_2

class LocationFlowSource(
    private val context: Context,
    private val config: AppConfig,
    private val dataSource: MuteHistory,
    private val store: LocationStore,
    backgroundAvailable: Boolean
) : ServiceApi {

    // --- Private State ---
    private val locationRequester = LocationTracker(context, config, backgroundAvailable, Permissions(this))
    private val lazyState = lazy { LazyState() }

    // --- Initialization ---
    init {
        val scope = CoroutineHub.defaultScope()
        // Without background access nothing is registered, so the history is neither cleared nor
        // seeded here.
        if (backgroundAvailable) {
            scope.addTaskCallback { dataSource.clear() }

            // Runs asynchronously, so the constructor does not wait on the store; if there is no
            // last location, nothing is recorded.
            scope.launchTask(null) {
                store.lastLocation()?.let { location ->
                    dataSource.record(location)
                }
            }
        }
    }

    private inner class LazyState {
        val permissions = Permissions(this@LocationFlowSource)
    }

    override suspend fun refresh() {
        // refresh returns only once the scope's work is done, and any failure inside propagates to
        // the caller.
        coroutineScope {
            dataSource.refresh()
        }
    }

    override suspend fun prepare() {
        // The wait for the tracker is bounded by 6000 ms.
        locationRequester.awaitReady(6000L)
    }

    override fun getServices(): List<*> {
        return dataSource.dao.query(57)
    }

    override fun observe(request: LocationRequest): Flow<Any?> {
        // Only a SecurityException raised while building the flow is caught; errors that occur
        // later, while the flow is collected, are not handled here.
        return try {
            val requestUpdates = locationRequester.backend

            val providerFlow = if (requestUpdates.hasFusedSupport) {
                val criteria = LocationBackend.createCriteria(request.priority)

                // The cast requires the wrapper to be a LocationManagerAdapter, and any other type
                // throws ClassCastException, which is not caught below. The name is null when the
                // manager is null or no enabled provider meets the criteria.
                val providerName = (requestUpdates.locationManagerWrapper as LocationManagerAdapter)
                    .locationManager?.getBestProvider(criteria, true)

                if (providerName != null) {
                    ProviderFlow(
                        h_2.b(
                            LocationUpdatesRegistrar(requestUpdates, providerName, request.interval, request.minDistance)
                        )
                    )
                } else {
                    // With no usable provider this side contributes nothing, but replayed updates
                    // are still merged in below.
                    ProviderFlow(emptyFlow())
                }
            } else {
                h_2.b(
                    LocationRequestCoroutine(requestUpdates, request)
                )
            }

            SpeakerFlowMapper(
                h_2.r(
                    providerFlow,
                    ReplayUpdates(requestUpdates)
                )
            )
        } catch (e: SecurityException) {
            // Missing location permission yields no updates
            emptyFlow()
        }
    }

    override fun shutdown() {
    }

    /**
     * Each requestId gets its own PendingIntent from RequestUtil, and any exception becomes a
     * failed Outcome rather than being thrown.
     */
    suspend fun requestLocationUpdate(requestId: Int, request: LocationRequest): Outcome<Unit> {
        return runCatching {
            val pendingIntent = RequestUtil.create(context, requestId)
            locationRequester.requestUpdates(request, pendingIntent, config.updateIntervalMillis)
            Unit
        }.toOutcome()
    }
}
