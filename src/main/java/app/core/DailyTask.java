/*
 * The daily report: the device (manufacturer, model, Android release and API level), the app
 * (package and version) and the IP version drawn for the day, once a day.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Builds one JSON report from the build constants, the application context and the IP version
 * fixed at construction, and hands it to the task callback. A run gets the context from the
 * service locator and fills the fields. TIME comes last, from the given clock. The task is then
 * marked FINISHED, and onResult and onFinished are called with the same result.
 */
public final class DailyTask extends SdkTask {
    public final Object speedSampler;
    public final CellSettings cellSettings;
    public final int ipVersion;
    public final Clock timeSource;

    public DailyTask(Object speedSampler, CellSettings cellSettings, int ipVersion, Clock timeSource,
                     Object systemInfoProvider, Object networkPingHelper, Object platformInfo, Object featureFlags,
                     Object timeTracker, Object clock, Object sensorSourceLocator, Object jsonBuilder,
                     ConfigHolder configHolder) {
        super(configHolder);
        this.speedSampler = speedSampler;
        this.cellSettings = cellSettings;
        this.ipVersion = ipVersion;
        this.timeSource = timeSource;
    }

    @Override
    public String getTaskKey() {
        return "DAILY";
    }

    @Override
    public void start(long taskId, String taskName, String data, boolean manual) throws IOException, InterruptedException, JSONException {
        super.start(taskId, taskName, data, manual);
        // The context comes from the shared locator rather than the constructor, so the locator
        // must already hold the application; a null context would fail at getPackageName.
        Context context = SdkServices.locator.getApplication();
        // ANDROID_RELEASE and ANDROID_SDK are read straight from Build, while IP_VERSION is the
        // value given at construction.
        Session result = TaskResults.of(this, new JSONObject()
                .put("DEVICE_MANUFACTURER", Build.MANUFACTURER)
                .put("DEVICE_MODEL", Build.MODEL)
                .put("ANDROID_RELEASE", Build.VERSION.RELEASE)
                .put("ANDROID_SDK", Build.VERSION.SDK_INT)
                .put("APP_PACKAGE", context.getPackageName())
                .put("APP_VERSION_CODE", AppInfo.versionCode(context))
                .put("IP_VERSION", ipVersion)
                .put("TIME", timeSource.getCurrentTimestamp()));
        // If any lookup or put throws, start leaves before this line, so the state is not set to
        // FINISHED and no callback fires.
        state = TaskState.FINISHED;
        if (callback != null) {
            callback.onResult(getTaskKey(), result);
            callback.onFinished(getTaskKey(), result);
        }
    }
}
