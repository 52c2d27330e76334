/*
 * Reads the information elements of the current Wi-Fi connection, filters them with the owner's
 * WifiConfig, serializes them and hands the result to the callback. When the feature is disabled,
 * the task finishes at once with a result that has no elements and sends no onResult. Any
 * exception puts the task in ERROR state and sends a generic error message instead of a result.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import kotlin.collections.CollectionsKt;
import jobs.JobType;

public final class WifiInfoTask extends SdkTask {
    public WifiInfoResult result;
    public final CellSettings settings;
    public final Clock timeSource;
    public final WifiManager wifiManager;
    public final InformationElementMapper elementFilter;
    public final ElementSerializer serializer;
    public final String typeName;

    public WifiInfoTask(CellSettings settings, Clock timeSource, WifiManager wifiManager,
            InformationElementMapper elementFilter, ElementSerializer serializer, ConfigHolder dependencies) {
        super(dependencies);
        this.settings = settings;
        this.timeSource = timeSource;
        this.wifiManager = wifiManager;
        this.elementFilter = elementFilter;
        this.serializer = serializer;
        typeName = JobType.WIFI_INFORMATION_ELEMENTS.name();
    }

    @Override
    @SuppressLint("NewApi")
    public final void start(long taskId, String name, String data, boolean isScheduled)
            throws IOException, InterruptedException, JSONException {
        super.start(taskId, name, data, isScheduled);

        try {
            // When settings are disabled the Wi-Fi lookup is skipped entirely: the result carries
            // a null element string and only onFinished fires.
            if (!settings.isEnabled()) {
                long now = System.currentTimeMillis();
                long startTime = getStartTime();
                result = new WifiInfoResult(startTime, taskId, name, now, this.data, typeName, null);
                completeWith(taskId, name);
                return;
            }

            WifiConfig wifiConfig = getOwner().config.wifiConfig;
            WifiInfo connection = wifiManager.getConnectionInfo();
            List<ScanResult.InformationElement> infoElements;
            List elements;

            // A missing connection and a null element list both become an empty list, so the
            // mapper and serializer always receive a list.
            if (connection != null && (infoElements = connection.getInformationElements()) != null) {
                elements = CollectionsKt.toList(infoElements);
            } else {
                elements = null;
            }

            if (elements == null) {
                elements = CollectionsKt.emptyList();
            }

            String filtered = serializer.serialize(elementFilter.map(elements, wifiConfig));
            long now = System.currentTimeMillis();
            WifiInfoResult info2 = this.result = new WifiInfoResult(getStartTime(), taskId, name, now, this.data, typeName, filtered);
            ResultListener callback = this.callback;
            if (callback != null) {
                // onResult goes out before completeWith, so listeners get the result before the
                // FINISHED state and onFinished.
                callback.onResult(this.typeName, info2);
            }
            completeWith(taskId, name);
        } catch (Exception e) {
            ResultListener callback = this.callback;
            if (callback != null) {
                callback.onError(typeName, "[" + name + ":" + taskId + "] Unknown error");
            }
            timestamp = taskId;
            taskName = name;
            state = TaskState.ERROR;
        }
    }

    @Override
    public final String getTaskKey() {
        return typeName;
    }

    /**
     * Stores taskId and name, sets FINISHED, and passes the current result to onFinished; the
     * result is still null if nothing was built.
     */
    public final void completeWith(long taskId, String name) {
        timestamp = taskId;
        taskName = name;
        state = TaskState.FINISHED;
        ResultListener callback = this.callback;
        if (callback != null) {
            String info = typeName;
            WifiInfoResult result = this.result;
            callback.onFinished(info, result != null ? result : null);
        }
    }
}
