/*
 * Holds a license name and its description text, with whitespace normalised on set, and orders
 * licenses by name.
 */
package app.license

class License(name: String?, license: String?) : Comparable<License> {
    private var description: String? = null
    private var name: String? = null

    constructor() : this(null, null)

    init {
        setDescription(license)
        this.name = name
    }

    override fun compareTo(other: License): Int {
        val thisName = name
        val otherName = other.name
        return when {
            // A null name sorts before any non-null name.
            thisName == null -> if (otherName == null) 0 else -1
            otherName == null -> 1
            else -> thisName.compareTo(otherName)
        }
    }

    fun getDescription(): String? {
        return description
    }

    fun getName(): String? {
        return name
    }

    // Trims the text and collapses runs of spaces, including a space after a line break.
    fun setDescription(value: String?) {
        // Characters up to ' ' are trimmed from both ends. Because spaces are collapsed first, "\n
        // x" becomes "\n x" and then "\nx".
        description = value?.trim { it <= ' ' }
            ?.replace(Regex(" +"), " ")
            ?.replace(Regex("\n "), "\n")
    }
}
