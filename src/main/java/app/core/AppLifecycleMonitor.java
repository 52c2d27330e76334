/*
 * Whether the app is in the foreground, as the app's lifecycle last reported it to the SDK.
 */
package app.core;

import app.analytics.sdk.AppVisibility;

public class AppLifecycleMonitor implements AppStateSource {
    public final SdkState state;

    public AppLifecycleMonitor(SdkState state) {
        this.state = state;
    }

    @Override
    public boolean isForeground() {
        return state.appVisibility == AppVisibility.FOREGROUND.getValue();
    }
}
