/*
 * The code a measurement field holds while it has not been measured.
 */
package app.core;

public enum MeasurementStatus {
    NOT_PERFORMED(-16384);

    private final int code;

    MeasurementStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
