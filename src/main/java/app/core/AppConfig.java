/*
 * What the measurement tasks are built with: the application context, the thread factory, and
 * how uploads are sent (body kind and settings).
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ThreadFactory;

public class AppConfig {
    public final Context context;
    public final ThreadFactory threadFactory;
    public final UploadRequestFactory uploadProvider;
    public final UploadSettings uploadSettings;

    public AppConfig(Context context, ThreadFactory threadFactory, UploadRequestFactory uploadProvider,
                     UploadSettings uploadSettings) {
        this.context = context;
        this.threadFactory = threadFactory;
        this.uploadProvider = uploadProvider;
        this.uploadSettings = uploadSettings;
    }
}
