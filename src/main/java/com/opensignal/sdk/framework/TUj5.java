/*
 * The SDK's run flags for its service route: d tells whether data collection should run (set when
 * collection is switched on or off), b whether the service's start has completed. a resets the
 * run: every scheduled task is cancelled.
 */
package com.opensignal.sdk.framework;

import android.content.Context;

import app.core.PipelineExecutor;

public final class TUj5 {
    public static volatile boolean d = false;
    public static volatile boolean b = false;

    private TUj5() {
    }

    public static void a(Context context) {
        b = false;
        PipelineExecutor.cancelAll(context.getApplicationContext());
    }
}
