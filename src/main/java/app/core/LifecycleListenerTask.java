/*
 * Detaches a listener from a lifecycle owner; posted to the main thread, where lifecycle
 * observers must be changed.
 */
package app.core;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleListenerTask implements Runnable {
    public final LifecycleOwner owner;
    public final LifecycleObserver listener;

    public LifecycleListenerTask(LifecycleOwner owner, LifecycleObserver listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.getLifecycle().removeObserver(listener);
    }
}
