/*
 * Attaches a listener to a lifecycle owner; posted to the main thread after LifecycleListenerTask,
 * so the listener is attached once however often it is registered.
 */
package app.core;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverTask implements Runnable {
    public final LifecycleOwner owner;
    public final LifecycleObserver listener;

    public LifecycleObserverTask(LifecycleOwner owner, LifecycleObserver listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.getLifecycle().addObserver(listener);
    }
}
