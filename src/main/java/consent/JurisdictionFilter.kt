/*
 * Checks whether a jurisdiction code is in a fixed list holding only 4.
 */
package consent

object JurisdictionFilter {
    private val jurisdictions: List<Int> = listOf(4)

    fun isListedJurisdiction(jurisdiction: Int): Boolean {
        return jurisdiction in jurisdictions
    }
}
