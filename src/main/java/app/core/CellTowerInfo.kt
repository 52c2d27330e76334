/*
 * The cell a connection used: generation, operator codes and cell identity, written under the
 * cell_tower_* keys that ConnectionJsonMapper reads back. Absent values are left out.
 */
package app.core

import app.network.NetworkGeneration
import org.json.JSONObject

data class CellTowerInfo(
    @JvmField val networkGeneration: NetworkGeneration,
    @JvmField val mcc: String?,
    @JvmField val mnc: String?,
    @JvmField val lac: Int?,
    @JvmField val pci: Int?,
    @JvmField val cid: Long?,
    @JvmField val bandwidth: Int?,
    @JvmField val rfcn: Int?
) {
    fun toJson(): JSONObject = JSONObject()
        .put("cell_tower_network_generation", networkGeneration.name)
        .putOpt("cell_tower_mcc", mcc)
        .putOpt("cell_tower_mnc", mnc)
        .putOpt("cell_tower_lac", lac)
        .putOpt("cell_tower_pci", pci)
        .putOpt("cell_tower_cid", cid)
        .putOpt("cell_tower_bandwidth", bandwidth)
        .putOpt("cell_tower_rfcn", rfcn)
}
