/*
 * One network connection of the device as DeviceConnectionConverter stores it: the connection
 * fields of a ConnectionRecord without the report's common fields.
 */
package app.core

data class DeviceConnectionInfo(
    val id: String,
    val connectionType: Int?,
    val mobileSubtype: Int?,
    val startTime: Long?,
    val endTime: Long?,
    val cellTower: CellTowerInfo?,
    val wifiBssid: String?,
    val roaming: Boolean,
    val location: LocationData?,
    val networkIdSim: String? = null,
    val networkNameSim: String? = null,
    val nrState: Int?
)
