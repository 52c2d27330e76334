/*
 * Starts the SDK's run from its service with a configuration: the configuration becomes the
 * current one, the configured tasks are scheduled when asked, and the app's lifecycle is followed
 * again when monitoring is asked for.
 */
package com.opensignal.sdk.framework;

import android.app.Application;

import app.analytics.sdk.SdkInitializer;
import app.core.ConsentStore;
import app.core.ScheduleTasksJob;
import app.core.SdkComponents;
import app.core.SdkConfig;
import app.core.SdkServices;

public final class qTUq {
    private qTUq() {
    }

    public static void a(SdkConfig config, Application application, boolean scheduleTasks, boolean startMonitoring) {
        SdkComponents sdk = SdkServices.locator;
        if (sdk.application == null) {
            sdk.application = application;
        }
        sdk.getConfigHolder().config = config;
        if (scheduleTasks) {
            new ScheduleTasksJob(application, ConsentStore.INSTANCE.getApiKey(application)).run();
        }
        if (startMonitoring) {
            SdkInitializer.INSTANCE.registerLifecycleListeners(sdk.getChunkStoreProvider());
        }
    }
}
