/*
 * Describes one side track of a media item, audio or subtitle, and sends it through a Parcel as
 * four strings. The type enum travels by constant name and is restored with valueOf.
 */
package app.media3

import android.os.Parcel
import android.os.Parcelable
import app.download4.Downloadable

data class SideTrack(
    override val url: String,
    val language: String?,
    val name: String?,
    val type: TrackType
) : Parcelable, Downloadable {

    /**
     * Write object
     *
     * @param out Container of the object
     * @param flags
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // Order must match the reader below: url, language, name, type.
        writeString(url)
        writeString(language)
        writeString(name)
        writeString(type.name)
        Unit
    }

    override fun describeContents() = 0

    /**
     * Prints MediaTrack as the label, not the class name.
     */
    override fun toString() = "MediaTrack(url=$url, language=$language, name=$name, type=$type)"

    companion object CREATOR : Parcelable.Creator<SideTrack> {
        /**
         * Create object from serialized data
         *
         * @param parcel Container of the serialized data
         * @return Deserialized object
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // url and type must be non-null in the parcel; a null there throws at the !!
            // assertion.
            SideTrack(
                url = readString()!!,
                language = readString(),
                name = readString(),
                type = TrackType.valueOf(readString()!!)
            )
        }

        /**
         * Parse array of objects
         * @param size Size of the array
         * @return Array filled with deserialized data
         */
        override fun newArray(size: Int) = arrayOfNulls<SideTrack>(size)
    }
}
