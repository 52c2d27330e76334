/*
 * Reports whether any track in the collection has the given type, and false when the collection is
 * empty.
 */
package app.media4

import app.media3.SideTrack
import app.media3.TrackType

fun Collection<SideTrack>.hasType(type: TrackType): Boolean {
    if (isEmpty()) {
        return false
    }

    for (tr in this) {
        if (tr.type == type) {
            return true
        }
    }

    return false
}
