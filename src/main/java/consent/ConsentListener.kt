/*
 * Told whether consent to data collection has been declared.
 */
package consent

interface ConsentListener {
    fun onConsentResult(consentDeclared: Boolean)
}
