/*
 * Emits sampler results on a fixed delay until the collector cancels; null samples are emitted
 * too, and the first sample arrives immediately, before any delay.
 */
package app.lifecycle

import app.visibility.TrackingSnapshot
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Periodically samples the current tracking status.
 */
fun samplingFlow(sampler: () -> TrackingSnapshot?, intervalMs: Long): Flow<TrackingSnapshot?> =
    flow {
        coroutineScope {
            while (isActive) {
                emit(sampler.invoke())
                delay(intervalMs)
            }
        }
    }
