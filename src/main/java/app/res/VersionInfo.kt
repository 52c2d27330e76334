/*
 * Appends " Premium" to the version name when the premium state's f() returns true.
 */
package app.res

import app.premium.PremiumStore

object VersionInfo {

    fun getVersionName(): String = if (PremiumStore.getPremiumState().f() == true) {
        "1.1.18" + " Premium"
    } else {
        "1.1.18"
    }
}
