/*
 * Radio generation of a cell, stored in reports by name; a name that is not known reads back as
 * UNKNOWN.
 */
package app.network

enum class NetworkGeneration {
    UNKNOWN,
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G;

    companion object {
        fun fromName(name: String?): NetworkGeneration = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
