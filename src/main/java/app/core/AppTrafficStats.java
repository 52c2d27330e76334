/*
 * The bytes this app has received and sent since the device booted, from the platform's traffic
 * statistics; -1 where the platform does not count them.
 */
package app.core;

import android.net.TrafficStats;
import android.os.Process;

public class AppTrafficStats {
    public long receivedBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? -1L : bytes;
    }

    public long sentBytes() {
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? -1L : bytes;
    }
}
