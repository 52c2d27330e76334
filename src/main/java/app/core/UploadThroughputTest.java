/*
 * Runs the upload side of a throughput test over HttpURLConnection. It writes random bytes in a
 * loop while a second thread samples the OS transmit counters. The configure and setChunkSize
 * methods choose chunked or fixed-length streaming from the request body's class and the mode
 * fields. streamUploadData records app-level samples and runMonitorLoop, started through
 * barrierRunner, records OS-level samples. Both loops share the result, the byte counters, the
 * timer and endTask from ThroughputTest, and each stops on interrupt or cancellation.
 */
package app.core;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import throughput.ThroughputResult;
import throughput.ThroughputTest;

public final class UploadThroughputTest extends ThroughputTest {
    public static final int DEFAULT_INDEX;
    public UploadRequest body;
    public long startTime = 0L;
    public AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Body for the OS-counter monitor thread: it blocks on startBarrier so sampling begins
     * together with the other parties, then polls until interrupted or cancelled.
     */
    public Runnable barrierRunner = new Runnable() {
        @Override
        public void run() {
            try {
                int index = UploadThroughputTest.DEFAULT_INDEX;
                startBarrier.await();
                runMonitorLoop();
            } catch (InterruptedException | BrokenBarrierException e) {
                reporter.reportError(e, elapsedSinceStart());
                // The InterruptedException clears the interrupt status, so it is set again here
                // for code further up this thread.
                Thread.currentThread().interrupt();
            }
        }
    };
    public UploadRequestFactory requestBuilder;
    public EventReporter reporter;
    public TrafficMonitor monitor;
    public Ticker ticker;
    public final ErrorListener errorListener;
    /**
     * streamMode and streamChunkSize apply only to multipart bodies, and uploadMode and
     * uploadChunkSize only to raw bodies. Mode 0 means chunked and mode 1 means fixed length; any
     * other value leaves the connection unchanged.
     */
    public final int streamMode;
    public final int streamChunkSize;
    public final int uploadMode;
    public final int uploadChunkSize;
    public TaskExecutor executor;
    public ThreadFactory threadFactory;

    static {
        DEFAULT_INDEX = 0;
    }

    public UploadThroughputTest(long reportIntervalMs, int samplingMode, NetworkStats stats, UploadRequestFactory requestBuilder,
            EventReporter reporter, TrafficMonitor monitor, Ticker ticker, int streamMode, int streamChunkSize,
            int uploadMode, int uploadChunkSize, ErrorListener errorListener, TaskExecutor executor,
            ThreadFactory threadFactory) {
        super(reportIntervalMs, samplingMode, stats);
        this.requestBuilder = requestBuilder;
        this.body = requestBuilder.create();
        this.startTime = SystemClock.elapsedRealtime();
        this.reporter = reporter;
        this.monitor = monitor;
        this.ticker = ticker;
        this.errorListener = errorListener;
        // The same end task is scheduled after durationMs by whichever loop starts first, and
        // again with no delay when the upload should finish.
        endTask = (ThroughputTest.EndTask) createEndTask(ThroughputTest.Direction.UPLOAD);
        this.streamMode = streamMode;
        this.streamChunkSize = streamChunkSize;
        this.uploadMode = uploadMode;
        this.uploadChunkSize = uploadChunkSize;
        this.executor = executor;
        this.threadFactory = threadFactory;
    }

    /**
     * getAndSet makes this idempotent: only the first call records testStartTime, which
     * streamUploadData later subtracts to get the time to first byte.
     */
    public static void markStarted(UploadThroughputTest task) {
        if (!task.started.getAndSet(true)) {
            task.testStartTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Only chunked bodies have their response read. The body is drained line by line and
     * discarded, taken from the input stream on status 200 and from the error stream otherwise.
     * Failures surface only through the reporter.
     */
    public static void readResponse(UploadThroughputTest task, UploadRequest requestBody, HttpURLConnection connection) {
        if (requestBody instanceof ChunkedUploadRequest) {
            BufferedReader reader = null;
            try {
                BufferedInputStream stream = connection.getResponseCode() != 200
                        ? new BufferedInputStream(connection.getErrorStream())
                        : new BufferedInputStream(connection.getInputStream());
                connection.getResponseMessage();
                reader = new BufferedReader(new InputStreamReader(stream));
                // Drain the response body
                while (reader.readLine() != null) {
                }
            } catch (Exception e) {
                task.reporter.reportError(e, task.elapsedSinceStart());
            } finally {
                StreamUtils.closeQuietly(reader);
            }
        }
    }

    @Override
    public final String finish() {
        // The monitor and ticker are optional, and each is stopped only when set, before the STOP
        // event is reported with no parameters.
        TrafficMonitor monitor = this.monitor;
        if (monitor != null) {
            monitor.stop();
        }

        Ticker ticker = this.ticker;
        if (ticker != null) {
            ticker.stop();
        }

        report("STOP", null);
        return reporter.getLog();
    }

    public final DataOutputStream openOutputStream(HttpURLConnection connection)
            throws IOException, IllegalArgumentException {
        OutputStream out = connection.getOutputStream();
        return new DataOutputStream(out);
    }

    /**
     * Writes one random buffer repeatedly until an interrupt, cancellation, shouldFinish or
     * shouldAbort. bufferSize is only the starting size: the buffer may be replaced between writes
     * as the measured speed rises.
     */
    public final void streamUploadData(DataOutputStream out, int bufferSize, ThroughputResult tx) throws IOException {
        byte[] buffer = new byte[bufferSize];
        ThroughputTest.random.nextBytes(buffer);

        while (!Thread.currentThread().isInterrupted() && !cancelled) {
            out.write(buffer);
            long dataSize = buffer.length;
            synchronized (this) {
                bytesTransferred += dataSize;
            }

            long now = SystemClock.elapsedRealtime();
            boolean firstWrite;
            // Only the first write enters here. It sets timeToFirstByte from testStartTime, makes
            // transferStartTime the zero point for app timings and, unless already complete,
            // notifies the listener and schedules endTask.
            if (!transferStarted.getAndSet(true) && !cancelled) {
                result.timeToFirstByte = now - testStartTime;
                transferStartTime = now;
                if (!isComplete()) {
                    ThroughputTest.Listener listener = this.listener;
                    if (listener != null) {
                        listener.onTransferStarted(result);
                    }
                    scheduleEndTask(durationMs);
                }
                firstWrite = true;
            } else {
                firstWrite = false;
            }

            // Record a progress sample at most every 30 ms
            if (!firstWrite && now - lastSampleTime > 30L && !cancelled) {
                lastSampleTime = SystemClock.elapsedRealtime();
                ThroughputResult timeResult = result;
                long elapsed = now - transferStartTime;
                // Each time and byte pair is appended under the result's own lock, so the latest
                // value and its list change together.
                synchronized (timeResult) {
                    timeResult.appTime = elapsed;
                    timeResult.appTimes.add(Long.valueOf(elapsed));
                }

                ThroughputResult bytesResult = result;
                long sent = bytesTransferred;
                synchronized (bytesResult) {
                    bytesResult.appBytes = sent;
                    bytesResult.appByteCounts.add(Long.valueOf(sent));
                }

                if (result.appTime >= 1L && !isComplete()) {
                    publishProgress();
                }
            }

            if (!isComplete()) {
                // Bytes times 8 over milliseconds gives kilobits per second, so 250,000 bytes in
                // 400 ms gives 5,000. The value stays -1 until the chosen source has more than 50
                // ms and more than 3 samples. From 10 samples on, the OS source summarizes
                // per-interval rates and the app source uses averageSpeed.
                long networkKbps;
                if (tx.source == ThroughputResult.Source.OS_TRAFFIC) {
                    if (tx.osTime > 50L) {
                        if (tx.osByteCounts.size() >= 10) {
                            networkKbps = Math.round(ThroughputResult.summarize(
                                    ThroughputResult.toRates(tx.osByteCounts, tx.osTimes), 10) * 8.0F);
                        } else if (tx.osByteCounts.size() > 3) {
                            networkKbps = tx.osBytes * 8L / tx.osTime;
                        } else {
                            networkKbps = -1L;
                        }
                    } else {
                        networkKbps = -1L;
                    }
                } else if (tx.appTime > 50L) {
                    if (tx.appByteCounts.size() >= 10) {
                        networkKbps = tx.averageSpeed();
                    } else if (tx.appByteCounts.size() > 3) {
                        networkKbps = tx.appBytes * 8L / tx.appTime;
                    } else {
                        networkKbps = -1L;
                    }
                } else {
                    networkKbps = -1L;
                }

                // Grow the buffer as the measured speed increases
                int newSize;
                if (networkKbps > 10000L) {
                    newSize = 1048576;
                } else if (networkKbps > 1000L && bufferSize < 524288) {
                    newSize = 524288;
                } else if (networkKbps > 500L && bufferSize < 262144) {
                    newSize = 262144;
                } else if (networkKbps > 250L && bufferSize < 131072) {
                    newSize = 131072;
                } else if (networkKbps > 125L && bufferSize < 65536) {
                    newSize = 65536;
                } else if (networkKbps > 50L && bufferSize < 32768) {
                    newSize = 32768;
                } else if (networkKbps > 10L && bufferSize < 16384) {
                    newSize = 16384;
                } else if (networkKbps > 1L && bufferSize < 8192) {
                    newSize = 8192;
                } else {
                    newSize = bufferSize;
                }

                if (bufferSize != newSize) {
                    buffer = new byte[newSize];
                    ThroughputTest.random.nextBytes(buffer);
                }
                bufferSize = newSize;
            }

            ThroughputTest.Direction direction = ThroughputTest.Direction.UPLOAD;
            // On finish, progress updates are cancelled and endTask runs at once instead of at its
            // timed delay. An IllegalStateException from the timer is ignored so the loop still
            // exits.
            if (shouldFinish(direction)) {
                markFinished();
                cancelProgress();

                scheduleEndTask(0L);
                break;
            }

            // An abort schedules and cancels nothing; it only raises stopped before leaving the
            // loop.
            if (shouldAbort(direction)) {
                stopped.set(true);
                break;
            }
        }
    }

    public final void report(String testName, UploadParams.Entry[] params) {
        reporter.report(testName, params, elapsedSinceStart());
    }

    public final void setChunkSize(HttpURLConnection connection, int length) {
        if (body instanceof ChunkedUploadRequest) {
            connection.setChunkedStreamingMode(length);
        }
    }

    /**
     * Only the multipart header is written here, encoded with the platform default charset by
     * String.getBytes. Other body types write nothing.
     */
    public final void writeBody(UploadRequest requestBody, DataOutputStream out) throws IOException {
        if (requestBody instanceof MultipartUploadRequest) {
            out.write(((MultipartUploadRequest) requestBody).getHeader().getBytes());
        }
    }

    /**
     * Mode 1 declares a fixed length of Integer.MAX_VALUE bytes. Mode 0 streams in uploadChunkSize
     * chunks and also sets an explicit Content-Length header.
     */
    public final void configureUploadMode(HttpURLConnection connection) {
        if (body instanceof RawUploadRequest) {
            if (uploadMode == 1) {
                connection.setFixedLengthStreamingMode(Integer.MAX_VALUE);
            }

            if (uploadMode == 0) {
                connection.setChunkedStreamingMode(uploadChunkSize);
                // Declared payload size of 50 MiB
                connection.setRequestProperty("Content-Length", String.valueOf(52428800L));
            }
        }
    }

    /**
     * In mode 0 the declared length is the header and footer string lengths added to the payload,
     * so a 120-character header and a 40-character footer give 52,428,960.
     */
    public final void configureStreamMode(HttpURLConnection connection) {
        if (body instanceof MultipartUploadRequest) {
            if (streamMode == 1) {
                connection.setFixedLengthStreamingMode(Integer.MAX_VALUE);
            }

            if (streamMode == 0) {
                connection.setChunkedStreamingMode(streamChunkSize);
                MultipartUploadRequest request = (MultipartUploadRequest) body;
                int headerLength = request.getHeader().length();
                // Multipart header and footer around a 50 MiB payload
                connection.setRequestProperty("Content-Length",
                        String.valueOf(request.getFooter().length() + headerLength + 52428800L));
            }
        }
    }

    /**
     * Polls without sleeping. lastTick starts at 0, so the first pass polls at once, and after
     * that a poll happens only when more than 30 ms have passed. Each poll adds the txBytes
     * difference from the previous snapshot, so bytes sent before the baseline read are never
     * counted.
     */
    public final void runMonitorLoop() {
        if (trafficReader == null) {
            trafficReader = new TrafficStatsReader();
        }

        TrafficSnapshot previous = trafficReader.read();
        long lastTick = 0L;

        while (!Thread.currentThread().isInterrupted() && !cancelled) {
            long now = SystemClock.elapsedRealtime();
            boolean firstSample = false;
            // Poll the OS traffic counters every 30 ms
            if (now > 30L + lastTick) {
                if (trafficReader == null) {
                    trafficReader = new TrafficStatsReader();
                }

                TrafficSnapshot current = trafficReader.read();
                long sent = current.txBytes - previous.txBytes;
                synchronized (this) {
                    osBytesTransferred += sent;
                }

                // The first poll's byte delta is counted, but the poll only sets osStartTime,
                // notifies the listener and schedules endTask; no time sample is recorded for it.
                if (!osMonitorStarted.getAndSet(true) && !cancelled) {
                    osStartTime = now;
                    ThroughputTest.Listener listener = this.listener;
                    if (listener != null) {
                        listener.onTransferStarted(result);
                    }
                    scheduleEndTask(durationMs);
                    firstSample = true;
                }

                if (!firstSample) {
                    lastSampleTime = SystemClock.elapsedRealtime();
                    ThroughputResult timeResult = result;
                    long elapsed = now - osStartTime;
                    synchronized (timeResult) {
                        timeResult.osTime = elapsed;
                        timeResult.osTimes.add(Long.valueOf(elapsed));
                    }

                    ThroughputResult bytesResult = result;
                    long total = osBytesTransferred;
                    synchronized (bytesResult) {
                        bytesResult.osBytes = total;
                        bytesResult.osByteCounts.add(Long.valueOf(total));
                    }

                    if (result.osTime >= 1L) {
                        publishProgress();
                    }
                }

                previous = current;
                lastTick = now;
            }
        }
    }

    /**
     * Schedules endTask after delayMs. The timer refuses a task that the other loop has already
     * scheduled, or a timer or task already cancelled; that refusal is ignored.
     */
    private void scheduleEndTask(long delayMs) {
        try {
            timer.schedule(endTask, delayMs);
        } catch (IllegalStateException e) {
            // The task is already scheduled, or the timer or the task cancelled
        }
    }

    /**
     * Milliseconds since the test was made.
     */
    public final long elapsedSinceStart() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public final boolean isChunkedMode() {
        return body instanceof ChunkedUploadRequest;
    }

    public interface ErrorListener {
        void onError(Exception e);
    }
}
