/*
 * Reads this app's bytes sent and received from the system's traffic counters.
 */
package app.core;

import android.net.TrafficStats;
import android.os.Process;

public class TrafficStatsReader {
    public TrafficSnapshot read() {
        int uid = Process.myUid();
        return new TrafficSnapshot(TrafficStats.getUidTxBytes(uid), TrafficStats.getUidRxBytes(uid));
    }
}
