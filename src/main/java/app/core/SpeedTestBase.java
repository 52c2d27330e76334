/*
 * Base of the throughput tasks. start runs the test through run on the calling thread; while it
 * runs the connectivity monitor watches the active network and a change marks connectionChanged,
 * and the transfer counter follows the app's traffic. finish stops watching and marks the task
 * finished. Results carry the carrier and the counted traffic as extra results.
 */
package app.core;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;

public abstract class SpeedTestBase extends SdkTask {
    public final Context context;
    public final TransferCounter transferCounter;
    public final Clock clock;
    public final ConnectivityMonitor connectivityMonitor;
    public final CarrierInfo carrierInfo;
    public final EventSource eventSource;
    public ResultListener resultListener;
    public long taskId;
    public String dataEndpoint;
    public volatile boolean connectionChanged;

    public SpeedTestBase(Context context, ConfigHolder config, TransferCounter transferCounter, Clock clock,
                         ConnectivityMonitor connectivityMonitor, CarrierInfo carrierInfo, EventSource eventSource) {
        super(config);
        this.context = context;
        this.transferCounter = transferCounter;
        this.clock = clock;
        this.connectivityMonitor = connectivityMonitor;
        this.carrierInfo = carrierInfo;
        this.eventSource = eventSource;
    }

    public abstract String getTestType();

    @Override
    public String getTaskKey() {
        return getTestType();
    }

    @Override
    public void start(long timestamp, String taskName, String data, boolean reversed)
            throws IOException, InterruptedException, JSONException {
        run(timestamp, taskName, data, reversed);
    }

    public void run(long taskId, String taskName, String dataEndpoint, boolean isManual)
            throws IOException, InterruptedException, JSONException {
        super.start(taskId, taskName, dataEndpoint, isManual);
        this.taskId = taskId;
        this.dataEndpoint = dataEndpoint;
        this.resultListener = callback;
        this.connectionChanged = false;
        transferCounter.start();
        if (connectivityMonitor != null) {
            connectivityMonitor.listener = new ConnectivityListener() {
                @Override
                public void onInitialState(NetworkSnapshot state) {
                }

                @Override
                public void onStateChanged(NetworkSnapshot state) {
                    connectionChanged = true;
                }
            };
            connectivityMonitor.start();
        }
    }

    public void finish(long taskId, String taskName) {
        if (connectivityMonitor != null) {
            connectivityMonitor.stop();
        }
        this.timestamp = taskId;
        this.taskName = taskName;
        this.state = TaskState.FINISHED;
    }

    @Override
    public void stop(long timestamp, String taskName) {
        if (connectivityMonitor != null) {
            connectivityMonitor.stop();
        }
        super.stop(timestamp, taskName);
    }

    public long getResultId() {
        return getStartTime();
    }

    public SdkConfig getTaskConfig() {
        return getOwner().getConfig();
    }

    /**
     * The carrier and the app's traffic counted while the test ran, as JSON text.
     */
    public String getExtraResults() {
        try {
            org.json.JSONObject extra = carrierInfo == null ? new org.json.JSONObject() : carrierInfo.toJson();
            return extra.put("os_bytes_sent", transferCounter.sent())
                    .put("os_bytes_received", transferCounter.received()).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
