/*
 * Process-wide singleton list of b_2 entries plus a nullable Application reference.
 */
package app.observer

import android.app.Application
import sp.b_2

object ObserverRegistry : kotlin.collections.ArrayList<b_2<Any>>() {
    @JvmStatic
    var application: Application? = null
}
