/*
 * Supplies device locations by reading cached fixes or requesting a live one, through either the
 * platform LocationManager or the LocationClient. Every public read passes its results through
 * updateLastLocation, so lastLocation only ever moves to a newer fix and acts as the first tier
 * for getRecentLocation. Whether the LocationClient implements FusedLocationSupport decides which
 * path live fetches and flushes take.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import com.google.android.gms.tasks.CancellationTokenSource
import hj.FusedLocationSupport
import locationcompat.LocationRequest2
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import location3.LocationClient
import location3.LocationManagerAdapter
import nm.LocationAgeFilter
import nm.awaitWithin
import pn.Success
import pn.toOutcome
import backend.LocationBackend
import location2.LocationUtils.isMockLocation
import app.peldaza.FetchMutex

internal class LocationProvider(
    private val context: LocationClient,
    locationManagerAdapter: LocationManagerAdapter,
) : hj.LocationSource {
    override fun getContext() = context

    internal val locationManagerWrapper: LocationBackend = locationManagerAdapter
    private val hasFusedSupport = context is FusedLocationSupport
    private val mutex = FetchMutex()
    /**
     * Volatile because coroutine callers read and replace this field without taking a lock.
     */
    @Volatile
    private var lastLocation: Location? = null
    private val passiveProvider by lazy { LocationManager.PASSIVE_PROVIDER }


    suspend fun fetchCurrentLocation(priority: Int, timeoutMills: Long?): Location? {
        // When the LocationClient implements FusedLocationSupport, the fetch goes through the
        // LocationManager's best provider; otherwise it goes through the LocationClient. Either
        // result is folded into the cache.
        return (if (hasFusedSupport) {
            if (timeoutMills != null) withTimeoutOrNull(timeoutMills) { locateOnce(priority) } else locateOnce(priority)
        } else {
            queryLocation(priority, timeoutMills)
        }).also { updateLastLocation(listOfNotNull(it)) }
    }

    /**
     * Checks three sources in order and returns at the first hit that isMockLocation does not flag
     * and whose age is under maxAgeMillis. For example, with maxAgeMillis 5000 and a cached fix
     * 3000 ms old, the cache answers and nothing else is queried.
     */
    suspend fun getRecentLocation(maxAgeMillis: Long): Location? {
        lastLocation?.let { cached ->
            if (!isMockLocation(cached)
                && System.currentTimeMillis() - cached.time < maxAgeMillis
            ) return cached
        }

        // Only the newest per-provider fix is tested, so an older valid fix is not tried when the
        // newest one is too old.
        val lastRecentLocation = getLastKnownLocations()
            .maxByOrNull { it.time }
            ?.takeIf { !isMockLocation(it) && System.currentTimeMillis() - it.time < maxAgeMillis }
            ?.also { updateLastLocation(listOfNotNull(it)) }
        if (lastRecentLocation != null) return lastRecentLocation

        return context.getLastLocation()
            .awaitWithin(maxAgeMillis, LocationAgeFilter)
            ?.takeIf { !isMockLocation(it) && System.currentTimeMillis() - it.time < maxAgeMillis }
            .also { updateLastLocation(listOfNotNull(it)) }
    }

    private suspend fun queryLocation(priority: Int, timeoutMills: Long?): Location? {
        // Below Android 12 this asks for updates through a callbackFlow and keeps only the first
        // emission, taking its newest entry. On newer versions it issues a one-shot
        // getCurrentLocation request.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val request = LocationRequest2(0L, 0f, priority, 0L, 0L, 1, timeoutMills)
            callbackFlow<List<Location>?> {
                val requestUpdatesCallback = LocationChannelCallback(this)
                runCatching {
                    context.requestCallbackUpdates(request, requestUpdatesCallback, looper)
                        .await()
                }.onFailure { close(it) }
                awaitClose { context.removeCallbackUpdates(requestUpdatesCallback) }
            }.first()?.maxByOrNull { it.time }
        } else {
            try {
                val source = CancellationTokenSource()
                context.getCurrentLocation(priority, source.token)
                    .await(source)
            } catch (e: SecurityException) {
                // A missing location permission yields null rather than an exception.
                null
            }
        }
    }

    internal val looper by lazy { Looper.getMainLooper() }
    private val executor by lazy { Executors.newSingleThreadExecutor() }
    private suspend fun locateOnce(priority: Int): Location? {
        // enabledOnly is true, so only enabled providers are chosen. Without one, no request is
        // made.
        val pickProvider = (locationManagerWrapper as LocationManagerAdapter).locationManager
            ?.getBestProvider(createCriteria(priority), true) ?: return null
        val cancelable = CompletableDeferred<Location?>()
        val cancellationSignal = CancellationSignal()
        // Cancelling the signal resolves the await below with null instead of leaving it
        // suspended.
        cancellationSignal.setOnCancelListener { cancelable.complete(null) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (locationManagerWrapper as LocationManagerAdapter)
                .requestCurrentLocation(pickProvider, cancellationSignal, executor) {
                    cancelable.complete(it)
                }
        } else {
            // Single update from the chosen provider without time or distance limits
            cancelable.complete(callbackFlow<Location> {
                val listener = LocationListener { trySend(it) }
                (locationManagerWrapper as LocationManagerAdapter).locationManager
                    ?.requestLocationUpdates(pickProvider, 0L, 0f, listener, looper)
                awaitClose {
                    (locationManagerWrapper as LocationManagerAdapter).locationManager
                        ?.removeUpdates(listener)
                }
            }.first())
        }
        return cancelable.await().also { location -> updateLastLocation(listOfNotNull(location)) }
    }

    suspend fun getLocations(maxAgeMillis: Long): List<Location> {
        // Merges the LocationClient's last location with every provider's last-known fix, with no
        // age or mock filtering here.
        val list = listOf(
            listOfNotNull(context.getLastLocation().awaitWithin(maxAgeMillis, LocationAgeFilter)),
            getLastKnownLocations(),
        ).flatten()
        return list.also(::updateLastLocation)
    }

    /**
     * With fused support this returns success at once. Otherwise a flush that is still pending
     * after timeoutMills throws a timeout inside runCatching, and toOutcome converts that into the
     * result.
     */
    suspend fun flushLocations(timeoutMills: Long) = if (hasFusedSupport) {
        Success(Unit)
    } else {
        kotlin.runCatching<Unit> {
            val task = context.flushLocations()
            withTimeout(timeoutMills) { task.await() }
        }.toOutcome()
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocations(): List<Location> = runCatching {
        ((locationManagerWrapper as LocationManagerAdapter).locationManager?.allProviders ?: emptyList())
            .toSet()
            .minus(passiveProvider)
            .mapNotNull {
                // Each lookup is guarded on its own, so one failing provider does not discard the
                // other providers' fixes.
                runCatching {
                    (locationManagerWrapper as LocationManagerAdapter).locationManager?.getLastKnownLocation(it)
                }.getOrNull()
            }
    }.getOrElse { emptyList() }

    /**
     * Keeps the newest fix seen so far. For example, with a cached time of 1000 and incoming times
     * [900, 1200], 1200 replaces it, while [900] leaves it unchanged. An empty list is ignored.
     */
    private fun updateLastLocation(locations: List<Location>) {
        val last = locations.maxByOrNull { it.time } ?: return
        val current = lastLocation
        last.takeIf { current == null || it.time > current.time }
            ?.also { lastLocation = it }
    }

    private companion object {
        // Maps location request priorities (high accuracy, balanced, low power, passive) to power requirements
        fun createCriteria(priority: Int) = Criteria().apply {
            // Any other priority value leaves the Criteria power requirement at its default.
            when (priority) {
                100 -> Criteria.POWER_HIGH
                102 -> Criteria.POWER_MEDIUM
                104 -> Criteria.POWER_LOW
                105 -> Criteria.NO_REQUIREMENT
                else -> null
            }?.also { setPowerRequirement(it) }
        }
    }
}
