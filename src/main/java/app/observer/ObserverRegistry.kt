/*
 * Process-wide singleton list of entries plus a nullable Application reference.
 */
package app.observer

import android.app.Application

object ObserverRegistry : kotlin.collections.ArrayList<Any>() {
    @JvmStatic
    var application: Application? = null
}
