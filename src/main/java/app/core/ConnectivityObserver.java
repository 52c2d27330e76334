/*
 * Tells listeners of the default network's changes (NetworkMonitor).
 */
package app.core;

/**
 * Lets callers register and unregister listeners for three kinds of default-network change
 * (capabilities, availability and link properties), each kind with its own add and remove pair.
 */
public interface ConnectivityObserver {
    void addCapabilityListener(NetworkListeners.CapabilityListener listener);

    void removeCapabilityListener(NetworkListeners.CapabilityListener listener);

    void addAvailabilityListener(NetworkListeners.AvailabilityListener listener);

    void removeAvailabilityListener(NetworkListeners.AvailabilityListener listener);

    void addLinkListener(NetworkListeners.LinkListener listener);

    void removeLinkListener(NetworkListeners.LinkListener listener);
}
