/*
 * The advertising id and whether the user limits ad tracking with it.
 */
package keys

data class JankItem(override val label: String, val enabled: Boolean) : NamedItem {
    companion object
}
