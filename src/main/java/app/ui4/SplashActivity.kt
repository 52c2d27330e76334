/*
 * Shows a splash screen while a startup sequence runs in a lifecycle-bound coroutine, then hands
 * off to MainActivity. The sequence starts the download service, asks for consent if it has not
 * been asked before, and awaits the permission request, in that order. onStartupComplete runs only
 * after all three finish. Because the coroutine lives in lifecycleScope, destroying the activity
 * cancels it and no hand-off happens.
 */
package app.ui4

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralrenor.R
import com.ralrenor.activities.MainActivity
import com.ralrenor.managers.PermissionManager
import com.ralrenor.services.DownloadService
import consent.ConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import app.theme.ThemeManager

@Suppress("MemberVisibilityCanPrivate")
abstract class SplashActivity : AppCompatActivity() {

    private var permissionManager: PermissionManager? = null

    companion object {
        private const val KEY_CONSENT_ASKED = "consent_asked"
    }

    private fun launchMainActivity() {
        val splashIntent = intent
        val mainIntent = Intent(this, MainActivity::class.java)
        // A launcher start carries ACTION_MAIN and is not forwarded; any other action is copied
        // with its data and extras so that MainActivity receives it.
        if (splashIntent.action != Intent.ACTION_MAIN) {
            mainIntent.action = splashIntent.action
            mainIntent.data = splashIntent.data
            mainIntent.putExtras(splashIntent)
        }
        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    protected open fun onStartupComplete() {
        launchMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash theme is set before super.onCreate so the window is built with it.
        setTheme(ThemeManager.currentTheme.splashThemeId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        permissionManager = PermissionManager(this)
        // Dispatched to the main looper rather than run at once, so the flow starts after
        // onCreate, once the permission manager has registered its request.
        lifecycleScope.launch(Dispatchers.Main) {
            runStartupFlow()
        }
    }

    protected open suspend fun requestPermissions(): Map<String, Boolean> = coroutineScope {
        // Step 1: Start download service
        DownloadService.start(this@SplashActivity)
        // Step 2: Ask for consent
        askForConsent()
        // Step 3: Request permissions
        val permissionManager = permissionManager!!
        permissionManager.requestPermissions()
    }

    private suspend fun runStartupFlow() {
        requestPermissions()
        onStartupComplete()
    }

    private suspend fun askForConsent() {
        val consentAsked: Boolean = PreferenceStore.getBoolean2(KEY_CONSENT_ASKED, false)
        if (!consentAsked) {
            ConsentManager.obtainConsent(this, false)
        }
        // The flag is written only after obtainConsent returns normally, so if that call throws,
        // consent is asked again on the next start.
        PreferenceStore.putBoolean(KEY_CONSENT_ASKED, true)
    }
}
