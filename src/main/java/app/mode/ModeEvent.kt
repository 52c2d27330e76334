/*
 * The mode the app is in ("multitrack" or "node"), when it switched to it and when it resumed, and
 * the step of the snapshot it came from.
 */
package app.mode

import app.location2.Step

data class ModeEvent(
    val mode: String,
    val switchTsMs: Long,
    val resumedAtMs: Long,
    val snapshot: Step,
)
