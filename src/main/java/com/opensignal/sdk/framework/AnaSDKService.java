/*
 * The SDK's service: each start runs ServiceStarter on a new thread, which resumes the SDK's run
 * with its stored configuration when collection should run, or resets it and stops the service.
 */
package com.opensignal.sdk.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.ServiceStarter;

public class AnaSDKService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new ServiceStarter(this)).start();
        return START_NOT_STICKY;
    }

    /**
     * Stops the service.
     */
    public void a() {
        stopSelf();
    }
}
