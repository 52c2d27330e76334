/*
 * A row of the resolve table, one field per column in the table's order.
 */
package entity

import app.location2.Step
import records.MuteRecord

data class ResolveRecord(
    @JvmField val abandonedInlinePlayback: Long,
    @JvmField val adjust: String?,
    @JvmField val allowReload: Long,
    @JvmField val accesses: Long,
    @JvmField val accessory: String?,
    @JvmField val alreadyAllocated: Boolean,
    @JvmField val animatedTitles: Step
) : MuteRecord(0)
