/*
 * Four support states, each carrying a fixed integer code from 0 to 3 that getValue exposes.
 */
package app.core;

public enum SupportStatus {
    UNKNOWN(0),
    NOT_PERFORMED(1),
    UNSUPPORTED(2),
    SUPPORTED(3);

    SupportStatus(int value) {
        this.value = value;
    }

    private final int value;

    public final int getValue() {
        return value;
    }
}
