/*
 * Holds header names and values as a mutable map that can travel in a Parcel. Every map operation
 * is forwarded to readOnly, a private copy of the constructor map, so the caller's map is never
 * changed. Parceling writes a count, then key and value strings for each current entry, and
 * CREATOR reads them back in that order into a new instance.
 */
package app.media3

import android.os.Parcel
import android.os.Parcelable

/**
 * Map of headers
 *
 * @property source Map of initial headers
 */
class HeaderMap(private val source: Map<String, String> = mapOf()) : MutableMap<String, String>, Parcelable {
    /**
     * Mutable copy of [source] holding the current headers
     */
    private val readOnly = source.toMutableMap()

    /**
     * Check if header exists for [key]
     *
     * @param key Name of the header
     * @return TRUE if header exists
     */
    override fun containsKey(key: String) = readOnly.containsKey(key)

    /**
     * Check if header value exists
     *
     * @param value Value being checked
     * @return TRUE if value exists
     */
    override fun containsValue(value: String) = readOnly.containsValue(value)

    /**
     * [MutableSet] with all the header names and values
     */
    override val entries get() = readOnly.entries

    /**
     * Get header value
     *
     * @param key Name of the header
     * @return Value of the header, or NULL if the header doesn't exist
     */
    override fun get(key: String) = readOnly[key]

    /**
     * [MutableSet] with all the header names
     */
    override val keys get() = readOnly.keys

    /**
     * Set header value
     *
     * @param key Name of the header
     * @param value Value of the header
     * @return Previous value of the header, or NULL if it didn't exist
     */
    override fun put(key: String, value: String) = readOnly.put(key, value)

    /**
     * Remove header
     *
     * @param key Name of the header
     * @return Value of the header removed, or NULL if the header didn't exist
     */
    override fun remove(key: String) = readOnly.remove(key)

    /**
     * Amount of headers
     */
    override val size: Int get() = readOnly.size

    /**
     * [MutableCollection] with values of the headers
     */
    override val values get() = readOnly.values

    /**
     * Clear all the headers
     */
    override fun clear() {
        // Empties only the working copy; source keeps its entries.
        readOnly.clear()
    }

    /**
     * Zero tells the Parcelable framework that no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Check if object is empty
     *
     * @return TRUE if is empty
     */
    override fun isEmpty() = readOnly.isEmpty()

    /**
     * Add all entries of [from]
     *
     * @param from Entries that wants to be added
     */
    override fun putAll(from: Map<out String, String>) {
        // Existing keys are overwritten with the values in from.
        readOnly.putAll(from)
    }

    /**
     * Write object
     *
     * @param out Container of the object
     * @param flags
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many pairs to read; each pair is key
        // then value, so two headers give an int followed by four strings.
        out.writeInt(readOnly.size)
        for (entry in readOnly) {
            out.writeString(entry.key)
            out.writeString(entry.value)
        }
    }

    /**
     * Deserialize object
     */
    companion object CREATOR : Parcelable.Creator<HeaderMap> {
        /**
         * Create object from serialized data
         *
         * @param parcel Container of the serialized data
         * @return Deserialized object
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HeaderMap {
            // Reads exactly the layout writeToParcel produced: size, then that many key and value
            // pairs in order.
            val size = parcel.readInt()
            // LinkedHashMap keeps the written entry order and is presized to the count; if a key
            // repeats, the later value replaces the earlier one and the map ends up with fewer
            // entries.
            val items = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                items[parcel.readString()] = parcel.readString()
            }
            // The cast is unchecked because of type erasure, so it changes only the static type of
            // the map.
            return HeaderMap(items as Map<String, String>)
        }

        /**
         * Parse array of objects
         * @param size Size of the array
         * @return Array filled with deserialized data
         */
        override fun newArray(size: Int) = arrayOfNulls<HeaderMap>(size)
    }
}
