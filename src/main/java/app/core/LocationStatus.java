/*
 * Whether the device is attached to 5G non-standalone: CONNECTED when the display info pairs LTE
 * with an NR_NSA override, UNKNOWN otherwise, NOT_PERFORMED before any display info.
 */
package app.core;

public enum LocationStatus {
    NOT_PERFORMED,
    UNKNOWN,
    CONNECTED
}
