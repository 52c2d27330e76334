/*
 * The SDK's service locator and registry. The application is set by whoever first reaches the
 * SDK; the other members are built from it on first use and kept, so every part of the SDK shares
 * one instance of each.
 */
package app.core;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SdkComponents {
    public Application application;
    public Executor executor;

    public Application getApplication() {
        return application;
    }

    public synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
