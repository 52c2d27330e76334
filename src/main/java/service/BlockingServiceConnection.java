/*
 * Binds the service named by an intent action and package, and hands the binder it gets over to a
 * waiting thread through a queue. The hand-over runs on the given executor.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {
    public final ExecutorService executor;
    public final String name;
    public final String target;
    public boolean consumed;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    public BlockingServiceConnection(ExecutorService executor, String name, String target) {
        this.executor = executor;
        this.name = name;
        this.target = target;
    }

    public boolean bind(Context context) {
        Intent intent = new Intent(name);
        intent.setPackage(target);
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        executor.execute(() -> binders.add(binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
    }
}
