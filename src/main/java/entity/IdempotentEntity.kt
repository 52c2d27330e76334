/*
 * A row of the idempotent table, one field per column in the table's order; addComment is the
 * add_comment list that RetryJson stores as JSON text.
 */
package entity

import app.location2.Step
import records.MuteRecord

data class IdempotentEntity(
    @JvmField val abandonedInlinePlayback: Long,
    @JvmField val adjust: String?,
    @JvmField val allowReload: Long,
    @JvmField val accesses: Long,
    @JvmField val accessory: String?,
    @JvmField val alreadyAllocated: Boolean,
    @JvmField val animatedTitles: Step,
    @JvmField val addComment: List<*>
) : MuteRecord(0)
