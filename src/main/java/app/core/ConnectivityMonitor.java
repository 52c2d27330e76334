/*
 * Watches the active network while a test runs: start polls the source on a thread of the
 * factory and tells the listener of each change, stop ends the polling.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class ConnectivityMonitor {
    public final NetworkSnapshot.Source source;
    public ConnectivityListener listener;
    public final ThreadFactory threadFactory;
    private Thread poller;

    public ConnectivityMonitor(NetworkSnapshot.Source source, ConnectivityListener listener, ThreadFactory threadFactory) {
        this.source = source;
        this.listener = listener;
        this.threadFactory = threadFactory;
    }

    /**
     * A change of network type or of connectedness.
     */
    public static boolean hasChanged(ConnectivityMonitor monitor, NetworkSnapshot previous, NetworkSnapshot current) {
        return previous.type != current.type || previous.connected != current.connected;
    }

    public synchronized void start() {
        if (poller == null) {
            poller = threadFactory.newThread(new ConnectivityPoller(this));
            poller.start();
        }
    }

    public synchronized void stop() {
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }
}
