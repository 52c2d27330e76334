/*
 * A row of the alternate table, one field per column in the table's order.
 */
package app.entities

import app.location2.Step
import records.MuteRecord

data class AlternateRow(
    @JvmField val abandonedInlinePlayback: Long,
    @JvmField val screenBrightness: Long,
    @JvmField val adjust: String?,
    @JvmField val allowReload: Long,
    @JvmField val accesses: Long,
    @JvmField val accessory: String?,
    @JvmField val alreadyAllocated: Boolean,
    @JvmField val animatedTitles: Step
) : MuteRecord(0)
