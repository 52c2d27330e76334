/*
 * Pairs an Int position with a url; the secondary constructor takes the url first and truncates
 * any Number, so 12.9 becomes 12.
 */
package video

data class PlaybackState(val position: Int, val url: String) {
    constructor(url: String, position: Number) : this(position.toInt(), url)
}
