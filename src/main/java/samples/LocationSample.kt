/*
 * One location fix as the SDK keeps it: when it was taken and stored, where, from which provider,
 * and the optional altitude, bearing, speed and accuracies.
 */
package samples

data class LocationSample(
    val id: Long,
    val timestamp: Long,
    val time: Long,
    val latitude: Double,
    val longitude: Double,
    val provider: String,
    val altitude: Double?,
    val bearing: Float?,
    val speed: Float?,
    val accuracy: Float?,
    val verticalAccuracy: Float?,
    val isMock: Boolean,
    val date: String
)
