/*
 * Runs an upload test on the calling thread: an UploadThroughputTest with one UploadTask worker per
 * configured connection and the OS-counter monitor, all started together through the start
 * barrier. The test ends after the profile's time limit or once its size is sent; the
 * measurement then gets the bytes sent, the time from the first byte to the finish, the speeds
 * and samples derived from them, the server's address and the connections used.
 */
package app.core;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import result.ResultCode;
import throughput.ThroughputResult;

public final class UploadTestExecutor {
    /**
     * The connection category of a legacy network type: 1 Wi-Fi, 2 mobile, 3 Ethernet, 0 other.
     */
    public static int getConnectionCategory(int networkType) {
        // Legacy network type 1 is Wi-Fi, 0 mobile and 9 Ethernet. Any other type, for example 6,
        // gives 0.
        switch (networkType) {
            case 1:
                return 1;
            case 0:
                return 2;
            case 9:
                return 3;
            default:
                return 0;
        }
    }

    public static void execute(int size, String url, int networkType, int connectionCategory, UploadConfig config,
                               UploadMeasurement measurement, UploadRequestFactory uploadProvider,
                               UploadSettings uploadSettings) throws InterruptedException {
        ThreadFactory threads = Executors.defaultThreadFactory();
        // Counts worker errors reported through the error listener, plus a broken start barrier.
        // The count lowers completedConnections and rules out COMPLETED.
        AtomicInteger failures = new AtomicInteger();
        // measurement.limit goes in as the first constructor argument and the connection count as
        // the second.
        UploadThroughputTest test = new UploadThroughputTest(measurement.limit, uploadSettings.connections, new NetworkStats(),
                uploadProvider, new EventReporter(), null, null, uploadSettings.streamMode,
                uploadSettings.streamChunkSize, uploadSettings.uploadMode, uploadSettings.uploadChunkSize,
                e -> failures.incrementAndGet(), null, threads);
        test.maxBytes = size;
        // The OS-counter source is chosen only when the per-uid transmit counter is supported;
        // otherwise the result keeps its default source.
        if (TrafficStats.getUidTxBytes(android.os.Process.myUid()) != TrafficStats.UNSUPPORTED) {
            test.result.source = ThroughputResult.Source.OS_TRAFFIC;
        }
        HttpRequestFactory connections = new HttpRequestFactory(url, uploadSettings.timeoutMs);
        // The monitor thread runs barrierRunner, which waits on the same start barrier as the
        // workers, so OS sampling and the uploads begin together.
        Thread monitor = threads.newThread(test.barrierRunner);
        monitor.start();
        List<Thread> workers = new ArrayList<>();
        for (int i = 0; i < uploadSettings.connections; i++) {
            Thread worker = threads.newThread(new UploadTask(test, connections, config));
            workers.add(worker);
            worker.start();
        }
        try {
            try {
                // The calling thread is a barrier party too. If the barrier breaks, it counts one
                // failure and the joins still run.
                test.startBarrier.await();
            } catch (java.util.concurrent.BrokenBarrierException e) {
                failures.incrementAndGet();
            }
            for (Thread worker : workers) {
                // Each join waits at most limit plus twice the timeout. For example, a 10,000 ms
                // limit and a 5,000 ms timeout give 20,000 ms per worker. The waits run one after
                // another, so with several workers the total can be longer.
                worker.join(measurement.limit + 2L * uploadSettings.timeoutMs);
            }
        } finally {
            // In the finally block, so an interrupt during the await or a join still stops the
            // test. cancelled ends both loops, the interrupt wakes the monitor, its join is
            // bounded to 1 s, and the timer is cancelled and finish runs even if that join is
            // interrupted.
            test.cancelled = true;
            monitor.interrupt();
            try {
                monitor.join(1000L);
            } finally {
                test.timer.cancel();
                test.finish();
            }
        }

        // 0 means no finish time was recorded, so the current time is used.
        long finish = test.finishTime != 0L ? test.finishTime : SystemClock.elapsedRealtime();
        measurement.bytes = test.bytesTransferred;
        // The duration runs from the first write to the finish. If no write happened it is 0 and
        // the speed is 0. For example, 5,000,000 bytes over 4,000 ms give 10,000.
        measurement.duration = test.transferStarted.get() ? finish - test.transferStartTime : 0L;
        measurement.speed = measurement.duration > 0 ? measurement.bytes * 8L / measurement.duration : 0L;
        measurement.averageSpeed = test.result.averageSpeed();
        measurement.speedSamples = new ArrayList<>();
        measurement.timeSamples = new ArrayList<>();
        // The upload loop appends samples under the result's lock, so it is held while copying.
        // Samples at time 0 are skipped to avoid dividing by zero, and each speed is the
        // cumulative bytes*8 over the time since the transfer started.
        synchronized (test.result) {
            for (int i = 0; i < test.result.appTimes.size(); i++) {
                long time = test.result.appTimes.get(i);
                if (time > 0) {
                    measurement.speedSamples.add(test.result.appByteCounts.get(i) * 8L / time);
                    measurement.timeSamples.add(time);
                }
            }
        }
        measurement.activeConnections = test.scheduler.peakCount;
        // The configured count minus the failures. A broken barrier also counts as a failure.
        measurement.completedConnections = uploadSettings.connections - failures.get();
        measurement.resultCode = measurement.bytes > 0 && failures.get() == 0
                ? ResultCode.COMPLETED.getValue() : ResultCode.ERROR.getValue();
        // The DNS lookup runs after the test. An IOException here, including a malformed URL or an
        // unknown host, replaces whatever code was set, even COMPLETED, with DNS_ERROR.
        try {
            URL server = new URL(url);
            measurement.hostName = server.getHost();
            measurement.ipAddress = InetAddress.getByName(server.getHost()).getHostAddress();
            measurement.remoteAddress = measurement.ipAddress;
            measurement.localAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (java.io.IOException e) {
            measurement.resultCode = ResultCode.DNS_ERROR.getValue();
        }
    }
}
