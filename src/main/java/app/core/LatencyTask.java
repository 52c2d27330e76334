/*
 * The latency task: times round trips to each configured latency server, a request to its echo
 * URL each, and reports them with their minimum, average and maximum as a LatencyResult through
 * onResult and onFinished. The first request of each server opens its connection and is not
 * counted. A server that can't be reached gives an error code and no times.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import measurement.MeasurementType;
import result.ResultCode;

public final class LatencyTask extends SdkTask {
    /** Timed round trips per server. */
    public static final int ROUND_TRIPS = 5;
    public final String testType = MeasurementType.LATENCY.name();
    public final Context context;
    public final AppConfig appConfig;
    public final Clock clock;

    /**
     * The form the task factory builds; the latency test reads only the context, the
     * configuration and the clock.
     */
    public LatencyTask(Context context, AppConfig appConfig, NetworkStateSource networkStateSource,
                       SystemInfoProvider systemInfoProvider, ErrorListener errorListener, Object jsonConverter,
                       Object roamingDetector, Clock clock, Object networkStatsHelper, CrashReporter crashReporter,
                       ConfigHolder config) {
        this(context, appConfig, clock, config);
    }

    public LatencyTask(Context context, AppConfig appConfig, Clock clock, ConfigHolder config) {
        super(config);
        this.context = context;
        this.appConfig = appConfig;
        this.clock = clock;
    }

    @Override
    public String getTaskKey() {
        return testType;
    }

    @Override
    public void start(long timestamp, String taskName, String data, boolean reversed)
            throws IOException, InterruptedException, JSONException {
        super.start(timestamp, taskName, data, reversed);
        List<LatencyResult.ServerTimes> servers = new ArrayList<>();
        for (TestServer server : getOwner().getConfig().settings.testConfig.latencyServers) {
            servers.add(measure(server));
        }
        LatencyResult result = new LatencyResult(getStartTime(), timestamp, getTaskName(), clock.getCurrentTimestamp(),
                data, testType, servers);
        ResultListener listener = callback;
        if (listener != null) {
            listener.onResult(testType, result);
        }
        this.timestamp = timestamp;
        this.taskName = taskName;
        this.state = TaskState.FINISHED;
        if (listener != null) {
            listener.onFinished(testType, result);
        }
    }

    private LatencyResult.ServerTimes measure(TestServer server) {
        List<Long> times = new ArrayList<>();
        int code = ResultCode.COMPLETED.getValue();
        try {
            URL url = new URL(server.url);
            for (int i = 0; i <= ROUND_TRIPS; i++) {
                long sent = System.nanoTime();
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                try (InputStream in = connection.getInputStream()) {
                    while (in.read() != -1) {
                    }
                }
                long elapsedMs = (System.nanoTime() - sent) / 1_000_000L;
                if (i > 0) {
                    times.add(elapsedMs);
                }
            }
        } catch (IOException e) {
            code = ResultCode.REMOTE_CONNECTION_FAILURE.getValue();
        }
        return new LatencyResult.ServerTimes(server.url, code, times);
    }
}
