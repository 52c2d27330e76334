/*
 * Checks how SupportLoader derives a jurisdiction and a consent status from the default locale's
 * country and the stored consentGranted preference. detectIn sets the default locale to English in
 * the given country and awaits detectSupportAsync. The default locale is shared by the whole JVM,
 * so the @After method restores the one captured when the test instance was made.
 */
package app.result

import android.app.Activity
import androidx.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SupportLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun detectIn(country: String): DeviceSupport {
        Locale.setDefault(Locale("en", country))
        return runBlocking { SupportLoader.detectSupportAsync(context).await() } as DeviceSupport
    }

    @Test
    fun theCountryPicksTheJurisdiction() {
        // Each country maps to its own code: DE 2, US 3, BR 1, JP 4.
        assertEquals(2, detectIn("DE").jurisdictionPermission)
        assertEquals(3, detectIn("US").jurisdictionPermission)
        assertEquals(1, detectIn("BR").jurisdictionPermission)
        assertEquals(4, detectIn("JP").jurisdictionPermission)
    }

    @Test
    fun withoutAStoredChoiceConsentIsGrantedOnlyWhereNoneIsNeeded() {
        // With no stored preference, only JP (jurisdiction 4) reports 2; DE and US report 0.
        assertEquals(0, detectIn("DE").consentStatus)
        assertEquals(0, detectIn("US").consentStatus)
        assertEquals(2, detectIn("JP").consentStatus)
    }

    @Test
    fun aStoredChoiceIsReportedBack() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().putBoolean("consentGranted", false).commit()
        // A stored false gives 1 even in JP, and a stored true gives 2 even in DE, so a stored
        // choice overrides the country's default.
        assertEquals(1, detectIn("JP").consentStatus)
        prefs.edit().putBoolean("consentGranted", true).commit()
        assertEquals(2, detectIn("DE").consentStatus)
    }

    @Test
    fun aDeviceOfNoKnownCountryIsAFailure() {
        // A locale with a language but no country leaves detection nothing to map, and it must
        // fail.
        Locale.setDefault(Locale("en"))
        assertTrue(runBlocking { SupportLoader.detectSupportAsync(context).await() } is DetectionFailure)
    }

    @Test
    fun theUsersChoiceIsReportedUnderTheKnownJurisdictionOnceAwaited() {
        Locale.setDefault(Locale("en", "DE"))
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // consentType and jurisdictions override detection: the result reports 1 and 3, although
        // DE alone gives jurisdiction 2.
        val job = SupportLoader.detectWithDefaults(activity, consentType = 1, jurisdictions = listOf(3))
        // Neither active nor completed: the job does not start until it is awaited.
        assertFalse(job.isActive || job.isCompleted)
        val result = runBlocking { job.await() } as DeviceSupport
        assertEquals(1, result.consentStatus)
        assertEquals(3, result.jurisdictionPermission)
        // With an empty jurisdictions list, DE's detected value of 2 is used.
        val detected = runBlocking { SupportLoader.detectWithDefaults(activity, 2, emptyList()).await() } as DeviceSupport
        assertEquals(2, detected.jurisdictionPermission)
    }
}
