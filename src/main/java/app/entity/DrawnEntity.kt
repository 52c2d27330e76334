/*
 * A row of the drawn table, one field per column in the table's order.
 */
package app.entity

import records.MuteRecord

data class DrawnEntity(
    @JvmField val abandonedInlinePlayback: Long,
    @JvmField val marked: String?,
    @JvmField val automated: String?,
    @JvmField val newAge: String?,
    @JvmField val multiEditClips: String?,
    @JvmField val actionSetSelection: String?,
    @JvmField val apostrophe: String?,
    @JvmField val surfaceSize: String?,
    @JvmField val cameraMotion: Long,
    @JvmField val expandable: String?,
    @JvmField val highest: Boolean,
    @JvmField val lockscreen: Boolean,
    @JvmField val accesses: Long,
    @JvmField val accessory: String?,
    @JvmField val slowMotion: String?
) : MuteRecord(0)
