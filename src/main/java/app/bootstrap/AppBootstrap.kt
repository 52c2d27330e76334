/*
 * The first step of the process start, run off the main thread: it keeps the Application as the
 * process-wide context (app.context) before any other part asks for it.
 */
package app.bootstrap

import android.app.Application
import app.context.setAppContext

object AppBootstrap {

    fun init(application: Application) {
        setAppContext(application)
    }
}
