/*
 * The telephony service could not be had.
 */
package app.core;

public class TelephonyException extends Exception {
    public TelephonyException(String message) {
        super(message);
    }
}
