/*
 * A row of the exported table, one field per column in the table's order.
 */
package records

import app.location2.Step

data class ExportedRecord(
    @JvmField val abandonedInlinePlayback: Long,
    @JvmField val adjust: String?,
    @JvmField val allowReload: Long,
    @JvmField val accessory: String?,
    @JvmField val align: String?,
    @JvmField val coerce: Long?,
    @JvmField val encodings: Int?,
    @JvmField val fileId: Int?,
    @JvmField val folder: String?,
    @JvmField val ticker: String?,
    @JvmField val accesses: Long,
    @JvmField val alreadyAllocated: Boolean,
    @JvmField val animatedTitles: Step
) : MuteRecord(0)
