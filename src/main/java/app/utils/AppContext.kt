/*
 * Exposes the registered Application, and a Context alias for it. Reading either one before
 * registration throws from requireNotNull.
 */
package app.utils

import android.app.Application
import android.content.Context
import app.observer.ObserverRegistry

val Application: Application
    get() = requireNotNull(ObserverRegistry.application) { "Vihosts has not been initialized." }

val Context: Context
    get() = Application
