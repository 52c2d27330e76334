/*
 * The device's own identity token, a random UUID kept in the settings.
 */
package keys

data class KeyframeItem(override val label: String) : NamedItem
