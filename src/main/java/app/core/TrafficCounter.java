/*
 * The bytes the device has received, over Wi-Fi (all but mobile) or over mobile data, from the
 * platform's traffic counters.
 */
package app.core;

import android.net.TrafficStats;
import android.os.SystemClock;

public final class TrafficCounter {
    private TrafficCounter() {
    }

    /**
     * Reads the counter up to pollCount times, intervalMs apart, while the platform answers
     * UNSUPPORTED; gives 0 when it never answers.
     */
    public static long getBytes(boolean wifi, int pollCount, int intervalMs) {
        for (int i = 0; i < Math.max(pollCount, 1); i++) {
            long total = TrafficStats.getTotalRxBytes();
            long mobile = TrafficStats.getMobileRxBytes();
            long bytes = wifi ? (total == TrafficStats.UNSUPPORTED ? total : total - Math.max(mobile, 0L)) : mobile;
            if (bytes != TrafficStats.UNSUPPORTED) {
                return bytes;
            }
            SystemClock.sleep(intervalMs);
        }
        return 0L;
    }
}
