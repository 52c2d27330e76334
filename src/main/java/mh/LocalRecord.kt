/*
 * A network status as it is recorded: the status, the step its kind maps to, and the time, which
 * is also the record's id.
 */
package mh

import app.location2.Step
import app.status.LocalStatus

data class LocalRecord(val id: Long, val status: LocalStatus, val timestamp: Long, val type: Step)
