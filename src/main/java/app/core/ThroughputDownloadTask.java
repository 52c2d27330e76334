/*
 * The download throughput task: downloads from the first configured download server on the
 * calling thread, counting the bytes received against the time since the first byte, and reports
 * a SpeedTestReport through onResult and onFinished. The download ends with the body or after
 * the time limit; without a server, or when the download fails, the report carries an error
 * code.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import measurement.MeasurementType;
import result.ResultCode;

public final class ThroughputDownloadTask extends SpeedTestBase {
    /** The longest a download runs, in ms. */
    public static final long TIME_LIMIT_MS = 10_000L;
    /**
     * This name is returned by getTestType, passed as the key to both listener calls and stored in
     * the report.
     */
    public final String testType = MeasurementType.THROUGHPUT_DOWNLOAD.name();
    public final AppConfig appConfig;

    public ThroughputDownloadTask(Context context, AppConfig appConfig, Clock clock, ConfigHolder config,
                                  TransferCounter transferCounter, ConnectivityMonitor connectivityMonitor,
                                  CarrierInfo carrierInfo, EventSource eventSource) {
        super(context, config, transferCounter, clock, connectivityMonitor, carrierInfo, eventSource);
        this.appConfig = appConfig;
    }

    @Override
    public String getTestType() {
        return testType;
    }

    @Override
    public void run(long taskId, String taskName, String dataEndpoint, boolean isManual)
            throws IOException, InterruptedException, JSONException {
        super.run(taskId, taskName, dataEndpoint, isManual);
        List<TestServer> servers = getTaskConfig().settings.testConfig.downloadServers;
        // Only the first download server is ever measured. An empty list skips the download and
        // gives a zero-speed ERROR result with code 4044.
        SpeedTestResult result = servers.isEmpty()
                ? new SpeedTestResult(0L, ResultCode.ERROR.getValue(), 4044) : download(servers.get(0));
        // connectionChanged replaces the download's own result code with CONNECTION_CHANGED. Null
        // sample lists stay null in the report instead of being turned into strings.
        SpeedTestReport report = new SpeedTestReport(getResultId(), taskId, getTaskName(), clock.getCurrentTimestamp(),
                dataEndpoint, testType, result.speed, result.averageSpeed, result.endpoints, result.duration,
                result.testSize, connectionChanged ? ResultCode.CONNECTION_CHANGED.getValue() : result.resultCode,
                result.activeConnections, result.completedConnections, result.ipAddress, result.hostName,
                result.speedSamples == null ? null : NetworkUtils.listToString(result.speedSamples),
                result.timeSamples == null ? null : NetworkUtils.listToString(result.timeSamples), getExtraResults());
        // onResult gets the report before finish runs and onFinished gets the same report after
        // it. With no listener the task still finishes.
        if (resultListener != null) {
            resultListener.onResult(testType, report);
        }
        finish(taskId, taskName);
        if (resultListener != null) {
            resultListener.onFinished(testType, report);
        }
    }

    private SpeedTestResult download(TestServer server) {
        List<Long> speeds = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        long bytes = 0L;
        long firstByte = 0L;
        long last = 0L;
        int code = ResultCode.COMPLETED.getValue();
        String ip = null;
        String host = null;
        HttpURLConnection connection = null;
        try {
            // A malformed URL or a failed DNS lookup is an IOException, so it ends as
            // READ_EXCEPTION with zero bytes. host is set before the lookup, so a failed lookup
            // still reports the host with a null ip.
            URL url = new URL(server.url);
            host = url.getHost();
            ip = InetAddress.getByName(host).getHostAddress();
            connection = (HttpURLConnection) url.openConnection();
            // A read that stalls for 5 s throws SocketTimeoutException, an IOException. The code
            // becomes READ_EXCEPTION, but the bytes counted so far still give a speed.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status but 200, even another 2xx, gives DOWNLOAD_RESPONSE_ERROR without reading
            // the body, so bytes and duration stay 0.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                code = ResultCode.DOWNLOAD_RESPONSE_ERROR.getValue();
            } else {
                byte[] buffer = new byte[16384];
                InputStream in = connection.getInputStream();
                long lastSample = 0L;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    long now = SystemClock.elapsedRealtime();
                    // 0 means no byte seen yet. The boot-relative clock is far past 0 by the time
                    // a read returns.
                    if (firstByte == 0L) {
                        firstByte = now;
                    }
                    bytes += n;
                    last = now;
                    // A sample at most every 30 ms: time since the first byte and the average speed.
                    if (now - lastSample > 30L && now > firstByte) {
                        lastSample = now;
                        times.add(now - firstByte);
                        // Each sample divides the cumulative bytes by the time since the first
                        // byte. For example, 500,000 bytes at 400 ms give 500000*8/400 = 10,000,
                        // which is bits per ms, or kbit/s. The now > firstByte check keeps the
                        // divisor above 0.
                        speeds.add(bytes * 8L / (now - firstByte));
                    }
                    // The limit is checked only after a read returns, and it counts from the first
                    // byte, not from connecting.
                    if (now - firstByte >= TIME_LIMIT_MS) {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            code = ResultCode.READ_EXCEPTION.getValue();
        } finally {
            if (connection != null) {
                // Runs on every path, including a read error, and drops the connection even when
                // the download stopped at the time limit.
                connection.disconnect();
            }
        }
        // duration runs from the first to the last read. A single read leaves it 0, which gives
        // speed 0. For example, 1,250,000 bytes over 1,000 ms give 10,000.
        long duration = last - firstByte;
        long speed = duration > 0 ? bytes * 8L / duration : 0L;
        // A 200 with an empty body becomes INVALID_BYTE_COUNT. Error codes set earlier are kept.
        if (bytes == 0 && code == ResultCode.COMPLETED.getValue()) {
            code = ResultCode.INVALID_BYTE_COUNT.getValue();
        }
        // The overall speed fills both the speed and the average. One connection is reported as
        // active, and it counts as completed only while the code is still COMPLETED.
        return new SpeedTestResult(speed, speed, NetworkUtils.arrayToString(new String[]{ip, server.host}), duration,
                bytes, code, 1, code == ResultCode.COMPLETED.getValue() ? 1 : 0, ip, host, speeds, times);
    }
}
