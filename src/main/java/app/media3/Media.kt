/*
 * Describes one media item by URL, with optional metadata, headers and side tracks, and moves it
 * through a Parcel. writeToParcel and createFromParcel share a fixed field order: each nullable
 * number is preceded by an int presence flag, headers use HeaderMap's layout, and tracks are a
 * count followed by SideTrack records.
 */
package app.media3

import android.os.Parcel
import android.os.Parcelable
import app.android.getGroupValue
import app.download4.Downloadable
import app.media.MediaDownloader
import media.format.MediaFormatLookup

data class Media(
    override val url: String,
    val bitrate: Long? = null,
    var duration: Long? = null,
    val format: String? = null,
    val headers: HeaderMap = HeaderMap(),
    private val height: Int? = null,
    val image: String? = null,
    var name: String? = null,
    private val origin: String? = null,
    var size: Long? = null,
    var source: MediaSource? = null,
    var title: String? = null,
    val tracks: MutableList<SideTrack> = mutableListOf()
) : Parcelable, Downloadable {

    /**
     * Computed once, on first access, from url.
     */
    val info by lazy {
        MediaFormatLookup.fromUrl(this.url)
    }

    /**
     * Created once on first access and kept for this instance.
     */
    val player by lazy {
        MediaDownloader(this)
    }

    /**
     * Height 720 gives "720p"; a null or zero height falls through to the URL, so
     * "clip_1280x720.mp4" gives "1280x720".
     */
    val quality: String?
        get() = formatHeight() ?: resolution

    /**
     * Resolution written in the URL, like 720p or 1280x720
     */
    private val resolution by lazy {
        // Patterns are tried in list order, not by position in the URL, so a URL containing both
        // "720p" and "640x360" yields "720p"; null when neither matches.
        RESOLUTION_PATTERNS
            .mapNotNull { it.find(this.url) }
            .firstOrNull()
            ?.getGroupValue(1)
    }

    private fun formatHeight() = height?.takeIf { it > 0 }?.toString()?.plus("p")

    /**
     * An explicit origin wins; otherwise the Referer header, or null if that is absent too.
     */
    fun getOrigin() = origin ?: headers["Referer"]

    override fun describeContents() = 0

    /**
     * Write object
     *
     * @param out Container of the object
     * @param flags
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        /**
         * Add required arguments
         */
        writeString(url)

        /**
         * Add optional arguments
         */
        bitrate.let {
            // Presence flag: 0 means null and nothing follows, 1 means the value follows; the
            // reader checks the same flag first.
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(it)
            }
        }
        duration.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(it)
            }
        }
        writeString(format)
        // Headers are written inline, so HeaderMap.CREATOR must read them from this same position.
        headers.writeToParcel(out, flags)
        height.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(image)
        writeString(name)
        writeString(origin)
        size.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(it)
            }
        }
        source.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stored by constant name and restored with valueOf, so reading throws if the name
                // matches no MediaSource constant.
                writeString(it.name)
            }
        }
        writeString(title)
        // The count precedes the records so the reader knows how many tracks to read.
        writeInt(tracks.size)
        tracks.forEach { track -> track.writeToParcel(out, flags) }
        // Makes the run block, and so this expression-bodied override, evaluate to Unit.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        private val RESOLUTION_PATTERNS = listOf(
            Regex("((144|240|360|480|576|720|1080|1440|2160)p)"),
            Regex("([0-9]+x[0-9]+)")
        )

        /**
         * Create object from serialized data
         *
         * @param parcel Container of the serialized data
         * @return Deserialized object
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Fields are read in exactly the order writeToParcel wrote them; changing one side
            // without the other shifts every later field.
            Media(
                /**
                 * Read required data
                 */
                url = readString()!!,

                /**
                 * Read optional data
                 */
                bitrate = if (readInt() == 0) null else readLong(),
                duration = if (readInt() == 0) null else readLong(),
                format = readString(),
                headers = HeaderMap.CREATOR.createFromParcel(this),
                height = if (readInt() == 0) null else readInt(),
                image = readString(),
                name = readString(),
                origin = readString(),
                size = if (readInt() == 0) null else readLong(),
                source = if (readInt() != 0) MediaSource.valueOf(readString()!!) else null,
                title = readString(),
                tracks = readInt().let { count ->
                    ArrayList<SideTrack>(count).apply {
                        // parcel and the run receiver are the same object, so each track continues
                        // from the current read position.
                        repeat(count) { add(SideTrack.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        /**
         * Parse array of objects
         * @param size Size of the array
         * @return Array filled with deserialized data
         */
        override fun newArray(size: Int) = arrayOfNulls<Media>(size)
    }
}
