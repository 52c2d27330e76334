/*
 * A location fix as the measurement tasks keep it: where, from which provider, when (wall clock
 * and since boot), how high, how precise, heading and speed, the satellites used, and whether it
 * was mocked. The default is the empty fix of a device that has none.
 */
package app.core

data class TelemetrySnapshot @JvmOverloads constructor(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val provider: String? = null,
    val time: Long = 0L,
    val elapsedRealtimeMillis: Long = 0L,
    val receivedAt: Long = 0L,
    val altitude: Double = 0.0,
    val accuracy: Float = 0f,
    val bearing: Float = 0f,
    val speed: Float = 0f,
    val satellites: Int = 0,
    val isMock: Boolean = false,
) {
    /**
     * A real fix no older than the settings' maximum age by the clock.
     */
    fun isFresh(clock: Clock, settings: LocationSettings): Boolean =
        time > 0L && clock.currentTimestamp - time <= settings.maxAge
}
