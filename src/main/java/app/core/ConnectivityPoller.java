/*
 * Polls monitor.source for network snapshots until the thread is interrupted. It reports the first
 * snapshot once through onInitialState. After that it reports each snapshot that
 * ConnectivityMonitor.hasChanged finds different from the last reported one.
 */
package app.core;

public final class ConnectivityPoller implements Runnable {
    public final ConnectivityMonitor monitor;

    public ConnectivityPoller(ConnectivityMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void run() {
        NetworkSnapshot initialState = monitor.source.getState();

        // The listener is read again at each use, so it can be set or cleared while the loop runs
        // without stopping it.
        ConnectivityListener stateListener = monitor.listener;
        if (stateListener != null) {
            stateListener.onInitialState(initialState);
        }

        NetworkSnapshot previousState = initialState;

        while (!Thread.currentThread().isInterrupted()) {
            NetworkSnapshot currentState = monitor.source.getState();

            boolean stateChanged = ConnectivityMonitor.hasChanged(monitor, previousState, currentState);

            if (stateChanged) {
                ConnectivityListener listener = monitor.listener;
                if (listener != null) {
                    listener.onStateChanged(currentState);
                }
                // previousState moves forward only when a change is reported, so each comparison
                // is against the last state the listener actually saw.
                previousState = currentState;
            }

            // The interrupt flag is checked only at the top of the loop, so a stop request takes
            // effect after the current pass and pause finish.
            ThreadUtils.sleep(300L);
        }
    }
}
