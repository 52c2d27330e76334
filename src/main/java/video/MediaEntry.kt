/*
 * Describes a media item by date, optional title and icon, and a required url, and writes it to
 * and reads it from a Parcel. toString shows the title and falls back to the url.
 */
package video

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MediaEntry(
    val date: Date = Date(),
    val title: String? = null,
    val icon: Bitmap? = null,
    val url: String
) : Parcelable {
    override fun toString(): String {
        return title ?: url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the constructor argument order used in createFromParcel, or
        // fields would be read into the wrong slots.
        parcel.writeSerializable(date)
        parcel.writeString(title)
        parcel.writeParcelable(icon, flags)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<MediaEntry> {
        override fun createFromParcel(parcel: Parcel): MediaEntry {
            // Reads fields in write order; a null url in the parcel throws through !!.
            return MediaEntry(
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readParcelable(MediaEntry::class.java.classLoader),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaEntry?> {
            return arrayOfNulls(size)
        }
    }
}
