/*
 * Samples a byte counter on a dedicated handler thread, turns the byte growth into a rate, and
 * feeds each rate to a SpeedEstimator that looks for a stable plateau. start records the baseline
 * bytes and time and posts the first sample. Each sample reposts itself 50 ms later while running
 * is true and the worker thread is alive. stop clears running, drops pending samples and quits the
 * looper. The listener must be a SpeedEstimator.SpeedEstimateCallback, because every sample casts
 * it to that type.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class BandwidthMonitor {
    public final boolean useWifi;
    public final BandwidthListener listener;
    public final int intervalMs;
    public final int pollCount;
    public final Handler workerHandler;
    public final HandlerThread workerThread;
    public boolean running;
    public SampleTask sampleTask;
    /**
     * Both baselines are set only by start, so each sample measures the average rate since start,
     * not since the previous sample.
     */
    public long lastSampleTime;
    public long lastBytes;

    public BandwidthMonitor(boolean useWifi, int intervalMs, int pollCount, BandwidthListener listener, HandlerThreadFactory threadFactory) {
        this.lastSampleTime = 0L;
        this.lastBytes = 0L;
        this.running = false;
        this.sampleTask = new BandwidthMonitor.SampleTask() {
            public void run() {
                long bytes = TrafficCounter.getBytes(BandwidthMonitor.this.useWifi, BandwidthMonitor.this.pollCount, BandwidthMonitor.this.intervalMs);
                long currentTime = SystemClock.elapsedRealtime();
                // Elapsed time comes from elapsedRealtime, which keeps counting through deep sleep
                // and is unaffected by wall-clock changes.
                double elapsedSeconds = (double)(currentTime - BandwidthMonitor.this.lastSampleTime) / 1000.0D;
                double bytesDiff = (double)(bytes - BandwidthMonitor.this.lastBytes);
                // Only positive growth over positive time counts, and a zero baseline from start
                // skips sampling entirely until start reads a non-zero counter.
                if (elapsedSeconds > 0.0D && bytesDiff > 0.0D && BandwidthMonitor.this.lastBytes > 0L) {
                    // The chain bytes / 1000 / seconds * 8 yields kilobits per second. For
                    // example, 250000 bytes over 2 s gives 250 / 2 * 8 = 1000.
                    double megabits = bytesDiff / 1000.0D;
                    double mbps = megabits / elapsedSeconds;
                    double kbps = mbps * 8.0D;
                    BandwidthMonitor.BandwidthListener listener = BandwidthMonitor.this.listener;
                    if (listener != null && kbps > 0.0D) {
                        SpeedEstimator.SpeedEstimateCallback sub = (SpeedEstimator.SpeedEstimateCallback)listener;
                        SpeedEstimator estimator = sub.speedEstimator;
                        estimator.samples.add(kbps);
                        // Estimation waits until 30 samples exist and is skipped once the
                        // estimator has reported; samples are still collected after that.
                        if (!estimator.estimated && estimator.samples.size() >= 30) {
                            List<Double> slice = new ArrayList<>();

                            // slice holds the newest 30 samples with the newest first; older
                            // samples stay in the estimator's list but are never examined.
                            for(int index = estimator.samples.size() - 1; index >= estimator.samples.size() - 30; --index) {
                                slice.add(estimator.samples.get(index));
                            }

                            // A peak is an interior point strictly above both neighbours and at
                            // least 5% of its own value above one of them. For example, 100
                            // between 90 and 98 is a peak, because 10 / 100 is 10%. After the
                            // loop, maxGap holds the index of the first peak or the largest
                            // distance between consecutive peaks, whichever is greater.
                            int maxGap = 0;
                            int lastPeak = -1;
                            int peaks = 0;

                            int dump;
                            for(dump = 1; dump < slice.size() - 1; ++dump) {
                                double current = slice.get(dump);
                                double prev = slice.get(dump - 1);
                                double next = slice.get(dump + 1);
                                double diffPrev = current - prev;
                                double diffNext = current - next;
                                if (!(diffPrev <= 0.0D) && !(diffNext <= 0.0D)) {
                                    if (!(diffPrev / current < 0.05D) || !(diffNext / current < 0.05D)) {
                                        ++peaks;
                                        if (lastPeak == -1) {
                                            maxGap = dump;
                                            lastPeak = dump;
                                        } else {
                                            int dist = dump - lastPeak;
                                            if (dist > maxGap) {
                                                maxGap = dist;
                                            }

                                            lastPeak = dump;
                                        }
                                    }
                                }
                            }

                            // The window size is ceil(30 / peaks), capped at 10, and 10 when there
                            // are no peaks. For example, 5 peaks give 6, and 2 peaks give 15,
                            // capped to 10. When the result is below 4 (more than 10 peaks), the
                            // estimate proceeds with size 10 only if maxGap is at least 10, and is
                            // skipped otherwise.
                            dump = 4;
                            double dumpMetricsSize;
                            estimate: {
                                if (peaks != 0) {
                                    dumpMetricsSize = Math.ceil(30.0D / (double)peaks);
                                    if (dumpMetricsSize < 4.0D) {
                                        // Many peaks without a long gap between them: no estimate
                                        if (maxGap < 10) {
                                            break estimate;
                                        }

                                        dumpMetricsSize = 10.0D;
                                    } else if (dumpMetricsSize > 10.0D) {
                                        dumpMetricsSize = 10.0D;
                                    }

                                    if (dumpMetricsSize < 4.0D) {
                                        dumpMetricsSize = (double)dump;
                                    }
                                } else {
                                    dumpMetricsSize = 10.0D;
                                }

                                dump = (int)dumpMetricsSize;
                                double averageSpeedSamples = 0.0D;
                                double prevAverage = 0.0D;
                                double noise = 0.0D;
                                int count = 0;
                                double totalWithinRange = 0.0D;
                                int numSamples = 0;

                                double currentAverage;
                                // Windows of dump samples slide one step at a time, starting at
                                // index 0 through 29 minus dump. Running out of windows leaves
                                // currentAverage at 0, meaning no estimate.
                                while(true) {
                                    if (numSamples + dump >= slice.size()) {
                                        currentAverage = 0.0D;
                                        break;
                                    }

                                    double currentSum = 0.0D;

                                    for(int j = numSamples; j < numSamples + dump; ++j) {
                                        currentSum += slice.get(j);
                                    }

                                    currentAverage = currentSum / (double)dump;
                                    // A zero reference means no run is in progress, so the current
                                    // window becomes both the reference and the first member of a
                                    // new run.
                                    if (averageSpeedSamples == 0.0D) {
                                        prevAverage = currentAverage;
                                        averageSpeedSamples = currentAverage;
                                        count = 1;
                                        noise = 0.0D;
                                        totalWithinRange = currentAverage;
                                    } else {
                                        if (prevAverage != 0.0D) {
                                            // noise sums the relative change between consecutive
                                            // window averages, so rises and falls cancel and only
                                            // the net drift remains.
                                            noise += (currentAverage - prevAverage) / prevAverage;
                                        }

                                        // A window within 15% of the run's first average extends
                                        // the run, and anything else resets it. For example, with
                                        // a reference of 1000, 1120 stays in and 1200 resets.
                                        // After 10 windows the run's mean becomes the result if
                                        // the net drift is within about 5%; otherwise the run
                                        // restarts at the next window.
                                        if (Math.abs((currentAverage - averageSpeedSamples) / averageSpeedSamples) <= 0.15D) {
                                            totalWithinRange += currentAverage;
                                            ++count;
                                            if (count >= 10) {
                                                if (Math.abs(noise) <= 0.049999999999999996D) {
                                                    currentAverage = totalWithinRange / (double)count;
                                                    break;
                                                }

                                                averageSpeedSamples = 0.0D;
                                                noise = 0.0D;
                                                totalWithinRange = 0.0D;
                                                count = 0;
                                            }
                                        } else {
                                            averageSpeedSamples = 0.0D;
                                            noise = 0.0D;
                                            totalWithinRange = 0.0D;
                                            count = 0;
                                        }

                                        prevAverage = currentAverage;
                                    }

                                    ++numSamples;
                                }

                                // A result is reported only when it is positive and a listener
                                // exists. Without a listener, estimated stays false, so the whole
                                // estimate is recomputed on every later sample.
                                if (currentAverage > 0.0D) {
                                    SpeedEstimator.SpeedEstimateListener speedListener = estimator.listener;
                                    if (speedListener != null) {
                                        estimator.estimated = true;
                                        speedListener.onSpeedEstimated(currentAverage);
                                    }
                                }
                            }
                        }
                    }
                }

                // Reposting stops once stop has cleared running or the looper thread has ended,
                // which ends the sampling loop.
                if (BandwidthMonitor.this.running && BandwidthMonitor.this.workerHandler.getLooper().getThread().isAlive()) {
                    BandwidthMonitor.this.workerHandler.postDelayed(this, 50L);
                }

            }
        };
        this.useWifi = useWifi;
        this.intervalMs = intervalMs;
        this.pollCount = pollCount;
        this.listener = listener;
        // The thread starts in the constructor, so each monitor owns a live looper thread from
        // creation until stop quits it, even if start is never called.
        HandlerThread thread = threadFactory.createThread("TU_Mon");
        this.workerThread = thread;
        thread.start();
        this.workerHandler = new Handler(thread.getLooper());
    }

    public final void start() {
        if (this.workerHandler != null) {
            this.running = true;
            // The baseline is read here, on the caller's thread, so the first sample measures
            // growth from this moment.
            this.lastBytes = TrafficCounter.getBytes(this.useWifi, this.pollCount, this.intervalMs);
            this.lastSampleTime = SystemClock.elapsedRealtime();
            this.workerHandler.postDelayed(this.sampleTask, 50L);
        }
    }

    public final void stop() {
        // Pending samples are removed before quitSafely, so none runs after stop. Once the looper
        // has quit, later posts are not run, so a stopped monitor cannot be restarted.
        if (this.workerHandler != null && this.workerThread.isAlive()) {
            this.running = false;
            this.workerHandler.removeCallbacks(this.sampleTask);
            this.workerHandler.getLooper().quitSafely();
        }
    }

    /**
     * The interface has no methods; the sample loop relies on the concrete
     * SpeedEstimator.SpeedEstimateCallback and its speedEstimator field instead.
     */
    public interface BandwidthListener {
    }

    public abstract class SampleTask implements Runnable {
        public abstract void run();
    }
}
