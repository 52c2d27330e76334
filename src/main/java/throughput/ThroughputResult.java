/*
 * Samples of one throughput test: the time to the first byte, and two series of cumulative bytes
 * against milliseconds since the transfer began, one counted by the app and one read from the
 * system's traffic counters. source says which series the speed is taken from.
 */
package throughput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ThroughputResult {
    public enum Source {
        APP,
        OS_TRAFFIC
    }

    public Source source = Source.APP;
    public long timeToFirstByte = -1L;
    public long appTime;
    public long appBytes;
    public final List<Long> appTimes = new ArrayList<>();
    public final List<Long> appByteCounts = new ArrayList<>();
    public long osTime;
    public long osBytes;
    public final List<Long> osTimes = new ArrayList<>();
    public final List<Long> osByteCounts = new ArrayList<>();

    /**
     * Kilobits per second over the app series: the median of the last ten per-interval rates.
     */
    public synchronized long averageSpeed() {
        return Math.round(summarize(toRates(appByteCounts, appTimes), 10) * 8.0F);
    }

    /**
     * Bytes per millisecond between consecutive samples of a cumulative series.
     */
    public static List<Double> toRates(List<Long> byteCounts, List<Long> times) {
        List<Double> rates = new ArrayList<>();
        for (int i = 1; i < Math.min(byteCounts.size(), times.size()); i++) {
            long dt = times.get(i) - times.get(i - 1);
            if (dt > 0) {
                rates.add((byteCounts.get(i) - byteCounts.get(i - 1)) / (double) dt);
            }
        }
        return rates;
    }

    /**
     * The median of the last count rates (0 when there are none).
     */
    public static float summarize(List<Double> rates, int count) {
        if (rates.isEmpty()) {
            return 0F;
        }
        List<Double> last = new ArrayList<>(rates.subList(Math.max(0, rates.size() - count), rates.size()));
        Collections.sort(last);
        int middle = last.size() / 2;
        double median = last.size() % 2 == 1 ? last.get(middle) : (last.get(middle - 1) + last.get(middle)) / 2;
        return (float) median;
    }
}
