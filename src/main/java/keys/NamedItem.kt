/*
 * An identity the settings repository hands out: the device's advertising id (JankItem) or its own
 * random token (KeyframeItem).
 */
package keys

sealed interface NamedItem {
    val label: String
}
