/*
 * Base of the SDK's error values: an exception whose subclass supplies the message. The int
 * argument is a marker that every subclass passes as 0.
 */
package errors;

public abstract class ErrorBase extends Exception {
    public ErrorBase(int marker) {
    }
}
