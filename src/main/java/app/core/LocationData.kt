/*
 * A location attached to a result, written as JSON text under the keys ConnectionJsonMapper reads
 * back. Absent values are left out; it is valid when it has both coordinates.
 */
package app.core

import org.json.JSONObject

data class LocationData(
    @JvmField val altitude: Double?,
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?,
    @JvmField val accuracy: Double?,
    @JvmField val age: Long?,
    @JvmField val mockingEnabled: Boolean?,
    @JvmField val speed: Double?,
    @JvmField val time: Long?,
    @JvmField val provider: String?
) {
    fun isValid(): Boolean = latitude != null && longitude != null

    fun toJsonString(): String = JSONObject()
        .putOpt("altitude", altitude)
        .putOpt("latitude", latitude)
        .putOpt("longitude", longitude)
        .putOpt("accuracy", accuracy)
        .putOpt("age", age)
        .putOpt("mocking_enabled", mockingEnabled)
        .putOpt("speed", speed)
        .putOpt("time", time)
        .putOpt("provider", provider)
        .toString()
}
