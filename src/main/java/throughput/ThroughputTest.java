/*
 * Shared state of one throughput test run by several worker threads and an OS-counter monitor:
 * the byte counters and samples, the start barrier all parties wait on, and the timer that ends
 * the test durationMs after the first byte. The test finishes when its time is up or when the
 * transferred bytes reach maxBytes (0: no limit); it aborts when cancelled.
 */
package throughput;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.NetworkStats;
import app.core.TaskScheduler;
import app.core.TrafficStatsReader;

public abstract class ThroughputTest {
    public enum Direction {
        UPLOAD,
        DOWNLOAD
    }

    public interface Listener {
        void onTransferStarted(ThroughputResult result);
    }

    /**
     * Ends the test: marks it complete and releases whoever waits for the end.
     */
    public final class EndTask extends TimerTask {
        public final Direction direction;

        public EndTask(Direction direction) {
            this.direction = direction;
        }

        @Override
        public void run() {
            complete.set(true);
            finished.countDown();
        }
    }

    /**
     * The timer of the end task. The worker that writes first and the OS-counter monitor both
     * schedule the end task durationMs ahead; only the first of these takes effect. Scheduling it
     * again with no delay, when the test should finish, runs it at once.
     */
    public static final class EndTimer extends Timer {
        private final Set<TimerTask> scheduled = new HashSet<>();

        public EndTimer() {
            super("throughput-end", true);
        }

        @Override
        public void schedule(TimerTask task, long delay) {
            synchronized (scheduled) {
                if (scheduled.add(task)) {
                    super.schedule(task, delay);
                    return;
                }
            }
            if (delay == 0L) {
                task.run();
            }
        }
    }

    public static final Random random = new Random();

    public final long durationMs;
    public final int threadCount;
    public final NetworkStats stats;
    public final ThroughputResult result = new ThroughputResult();
    public final Timer timer = new EndTimer();
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean transferStarted = new AtomicBoolean(false);
    public final AtomicBoolean osMonitorStarted = new AtomicBoolean(false);
    public final AtomicBoolean complete = new AtomicBoolean(false);
    public final CountDownLatch finished = new CountDownLatch(1);
    /** The workers, the OS-counter monitor and the starter wait on it together. */
    public final CyclicBarrier startBarrier;
    public TimerTask endTask;
    public TaskScheduler scheduler = new TaskScheduler();
    public Listener listener;
    public TrafficStatsReader trafficReader;
    public volatile boolean cancelled;
    public volatile boolean progressCancelled;
    public long maxBytes;
    public long testStartTime;
    public long transferStartTime;
    public long lastSampleTime;
    public long osStartTime;
    public long bytesTransferred;
    public long osBytesTransferred;
    public long finishTime;

    public ThroughputTest(long durationMs, int threadCount, NetworkStats stats) {
        this.durationMs = durationMs;
        this.threadCount = threadCount;
        this.stats = stats;
        this.startBarrier = new CyclicBarrier(threadCount + 2);
    }

    public final TimerTask createEndTask(Direction direction) {
        return new EndTask(direction);
    }

    public final boolean isComplete() {
        return complete.get();
    }

    /**
     * Counts a progress sample in the statistics and keeps the best speed (kbps) seen so far.
     */
    public final void publishProgress() {
        if (progressCancelled || stats == null) {
            return;
        }
        synchronized (stats) {
            stats.sampleCount++;
            long time = result.source == ThroughputResult.Source.OS_TRAFFIC ? result.osTime : result.appTime;
            long bytes = result.source == ThroughputResult.Source.OS_TRAFFIC ? result.osBytes : result.appBytes;
            if (time > 0) {
                stats.bestSpeed = Math.max(stats.bestSpeed, bytes * 8L / time);
            }
        }
    }

    public final boolean shouldFinish(Direction direction) {
        return isComplete() || (maxBytes > 0 && bytesTransferred >= maxBytes);
    }

    public final boolean shouldAbort(Direction direction) {
        return cancelled;
    }

    public final synchronized void markFinished() {
        if (finishTime == 0L) {
            finishTime = android.os.SystemClock.elapsedRealtime();
        }
    }

    public final void cancelProgress() {
        progressCancelled = true;
    }

    /** Ends the test for the direction at once. */
    public final void dispatch(Direction direction) {
        createEndTask(direction).run();
    }

    /** Stops the test's helpers and returns its event log. */
    public abstract String finish();
}
