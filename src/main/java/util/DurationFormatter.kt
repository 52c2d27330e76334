/*
 * Formats a duration as H:MM:SS, or as M:SS when it is under an hour or showHours is false, after
 * truncating it to whole seconds.
 */
package util

import java.util.concurrent.TimeUnit

object DurationFormatter {
    fun formatDuration(time: Number, tu: TimeUnit, showHours: Boolean = true): String {
        // For example, 3725 seconds gives 1:02:05, or 62:05 with showHours false, since hours fold
        // into minutes.
        val duration = tu.toSeconds(time.toLong())
        var hours = duration / 3600
        var minutes = duration % 3600 / 60
        val secs = duration % 60
        if (!showHours) {
            minutes += hours * 60
            hours = 0
        }

        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, secs) else String.format("%d:%02d", minutes, secs)
    }
}
