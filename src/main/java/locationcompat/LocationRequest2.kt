/*
 * What a location request asks for: interval, smallest distance, priority, fastest interval, the
 * longest delay before delivery, how many updates and how long to keep asking.
 */
package locationcompat

import com.google.android.gms.location.Granularity

class LocationRequest2(
    @JvmField val intervalMillis: Long,
    @JvmField val minDistanceMeters: Float,
    @JvmField val priority: Int,
    @JvmField val minUpdateIntervalMillis: Long,
    @JvmField val maxUpdateDelayMillis: Long?,
    @JvmField val maxUpdates: Int?,
    @JvmField val durationMillis: Long?
) {
    @JvmField
    val granularity: Int = Granularity.GRANULARITY_PERMISSION_LEVEL
}
