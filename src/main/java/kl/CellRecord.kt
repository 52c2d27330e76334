/*
 * The serving network as CellInfoProvider reads it from the operator code: MCC and MNC, the
 * operator's name, when it was read and the calendar day of that time.
 */
package kl

import app.location2.Step
import records.MuteRecord

data class CellRecord(
    @JvmField val id: Long,
    @JvmField val type: String,
    @JvmField val timestamp: Long,
    @JvmField val date: String,
    @JvmField val mcc: String,
    @JvmField val mnc: String,
    @JvmField val updatedAt: Long,
    @JvmField val flag: Boolean,
    @JvmField val step: Step,
    @JvmField val operatorName: String?
) : MuteRecord(0)
