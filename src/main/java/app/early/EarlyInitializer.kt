/*
 * First step of the load phase: sets up the Firebase app of this process from the app's
 * resources, so that the remote config read later in the chain finds it. Without Firebase
 * settings in the resources nothing is set up, and the remote config stays unavailable.
 */
package app.early

import android.app.Application
import com.google.firebase.FirebaseApp

object EarlyInitializer {

    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
