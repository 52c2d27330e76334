/*
 * The location section of a TelephonyReport: whether location is switched on, written as JSON text
 * under the key TelephonyReportSerializer.fromJson reads back.
 */
package telephony

import org.json.JSONObject

class LocationSettings(
    val locationEnabled: Boolean?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("location_enabled", locationEnabled)
        .toString()
}
