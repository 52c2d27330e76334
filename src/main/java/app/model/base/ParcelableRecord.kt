/*
 * Serves as a Parcelable base that can be attached to a CastService, reached by subclasses through
 * source. attach stores the service before calling onAttach. detach calls onDetach only when a
 * service is held, then clears it, so a second detach does nothing. Parceling writes one string,
 * and CREATOR turns that class name back into a record of that class.
 */
package app.model.base

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.cast.service.CastService
import server.media.MediaServerBase

abstract class ParcelableRecord : Parcelable {

    private var mediaRef: CastService? = null

    /**
     * The reference is stored before the hook runs, so source already returns the service inside
     * onAttach.
     */
    fun attach(service: CastService) {
        mediaRef = service
        onAttach(service)
    }

    fun bind(context: Context, address: String): MediaServerBase? = createBinding(context, address)

    fun detach() {
        mediaRef?.let { onDetach(it) }
        mediaRef = null
    }
    protected val source: CastService? get() = mediaRef

    fun initialize(context: Context) {
        onInitialize(context)
    }

    override fun describeContents() = 0

    /**
     * The default returns null, so bind gives null unless a subclass overrides this.
     */
    protected open fun createBinding(context: Context, address: String): MediaServerBase? = null
    protected open fun onInitialize(context: Context) = Unit
    protected abstract fun onAttach(service: CastService)

    protected abstract fun onDetach(service: CastService)

    // Only the class name is written to the parcel.
    override fun writeToParcel(parcelable: Parcel, flags: Int) {
        parcelable.writeString(this::class.java.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableRecord?> = object : Parcelable.Creator<ParcelableRecord?> {
            // Reads the class name written by writeToParcel and makes a record of that class.
            // Any exception, including requireNotNull failing on a missing string, yields null
            // instead of a record.
            override fun createFromParcel(source: Parcel): ParcelableRecord? {
                return try {
                    val s = requireNotNull(source.readString())
                    Class.forName(s).getDeclaredConstructor().newInstance() as ParcelableRecord
                } catch (e: Exception) {
                    null
                }
            }

            override fun newArray(size: Int): Array<ParcelableRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
