/*
 * Round-trips a Media through a Parcel: write, rewind to position 0, read back through CREATOR,
 * then compare. The test checks that a header put into the HeaderMap after it was built is written
 * too. It also checks url, duration, source and side tracks, and that getOrigin on the copy
 * returns the Referer value.
 */
package app.media3

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaParcelTest {

    @Test
    fun headersAddedAfterCreationTravelWithTheMedia() {
        // The finder builds the headers from the request's and then adds the page's cookie and agent.
        val headers = HeaderMap(mapOf("Referer" to "http://127.0.0.1:8080/page.html"))
        headers["Cookie"] = "session=42"
        val media = Media(url = "http://127.0.0.1:8080/media/clip.mp4", headers = headers, duration = 90_000L,
            source = MediaSource.WEB, tracks = mutableListOf(SideTrack("http://127.0.0.1:8080/audio.m4a", "en", null, TrackType.AUDIO)))

        val parcel = Parcel.obtain()
        media.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data. Without the rewind, createFromParcel
        // would start reading past what was written.
        parcel.setDataPosition(0)
        val copy = Media.CREATOR.createFromParcel(parcel)

        assertEquals(mapOf("Referer" to "http://127.0.0.1:8080/page.html", "Cookie" to "session=42"), copy.headers.toMap())
        assertEquals(media.url, copy.url)
        assertEquals(media.duration, copy.duration)
        assertEquals(MediaSource.WEB, copy.source)
        // The audio side track, with its language and null field, must come back equal.
        assertEquals(media.tracks, copy.tracks)
        assertEquals("http://127.0.0.1:8080/page.html", copy.getOrigin())
    }
}
