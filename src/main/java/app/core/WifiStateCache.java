/*
 * When the device last connected to and disconnected from Wi-Fi (wall-clock ms, null until seen),
 * written and read under lock.
 */
package app.core;

public final class WifiStateCache {
    public final Object lock = new Object();
    public Long connected;
    public Long disconnected;
}
