/*
 * Appends " Premium" to the version name when the premium state is true.
 */
package app.res

import app.premium.PremiumStore

object VersionInfo {

    fun getVersionName(): String = if (PremiumStore.premiumState.value == true) {
        "1.1.18" + " Premium"
    } else {
        "1.1.18"
    }
}
