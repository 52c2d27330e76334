/*
 * Shares one default-network callback among three listener lists. Capability listeners get
 * capability changes, availability listeners get the Network on both gain and loss, and link
 * listeners get true on gain and false on loss. The callback is registered when the first listener
 * of any kind arrives and unregistered when the last one leaves. All list changes and all
 * dispatches happen under lock.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor implements ConnectivityObserver {
    public final ConnectivityManager connectivityManager;
    public final PermissionChecker permissions;
    /**
     * Guards all three lists. Dispatch holds it too, so adds and removes on other threads wait
     * until a dispatch completes.
     */
    public final Object lock;
    public final ArrayList<NetworkListeners.CapabilityListener> capabilityListeners;
    public final ArrayList<NetworkListeners.AvailabilityListener> availabilityListeners;
    public final ArrayList<NetworkListeners.LinkListener> linkListeners;
    public final ConnectivityManager.NetworkCallback networkCallback;

    public NetworkMonitor(ConnectivityManager connectivityManager, PermissionChecker permissions) {
        this.connectivityManager = connectivityManager;
        this.permissions = permissions;
        this.lock = new Object();
        this.capabilityListeners = new ArrayList<>();
        this.availabilityListeners = new ArrayList<>();
        this.linkListeners = new ArrayList<>();
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            // Availability listeners receive the same Network for both gain and loss; only the
            // link listeners are told which of the two happened.
            public final void notifyNetwork(Network network, boolean available) {
                synchronized (lock) {
                    Iterator<NetworkListeners.AvailabilityListener> iterator = availabilityListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAvailabilityChanged(network);
                    }
                    Iterator<NetworkListeners.LinkListener> linkIterator = linkListeners.iterator();
                    while (linkIterator.hasNext()) {
                        linkIterator.next().onLinkChanged(available);
                    }
                }
            }

            @Override
            public final void onAvailable(Network network) {
                super.onAvailable(network);
                notifyNetwork(network, true);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                super.onCapabilitiesChanged(network, capabilities);
                synchronized (lock) {
                    Iterator<NetworkListeners.CapabilityListener> iterator = capabilityListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onCapabilitiesChanged(network, capabilities);
                    }
                }
            }

            @Override
            public final void onLost(Network network) {
                super.onLost(network);
                notifyNetwork(network, false);
            }
        };
    }

    @Override
    public final void addCapabilityListener(NetworkListeners.CapabilityListener listener) {
        synchronized (lock) {
            // Duplicates are ignored. Idleness is checked before the add, while the list still
            // lacks the new listener, so registration happens only for the first listener across
            // all three lists.
            if (!capabilityListeners.contains(listener)) {
                if (isIdle()) {
                    registerCallback();
                }
                capabilityListeners.add(listener);
            }
        }
    }

    @Override
    public final void addAvailabilityListener(NetworkListeners.AvailabilityListener listener) {
        synchronized (lock) {
            if (!availabilityListeners.contains(listener)) {
                if (isIdle()) {
                    registerCallback();
                }
                availabilityListeners.add(listener);
            }
        }
    }

    @Override
    public final void removeAvailabilityListener(NetworkListeners.AvailabilityListener listener) {
        synchronized (lock) {
            // Unregisters only on the change from some listeners to none. Removing an absent
            // listener while already idle leaves the registration untouched.
            boolean wasIdle = isIdle();
            availabilityListeners.remove(listener);
            boolean changed = isIdle() != wasIdle;
            if (isIdle() && changed) {
                unregisterCallback();
            }
        }
    }

    @Override
    public final void removeCapabilityListener(NetworkListeners.CapabilityListener listener) {
        synchronized (lock) {
            boolean wasIdle = isIdle();
            capabilityListeners.remove(listener);
            boolean changed = isIdle() != wasIdle;
            if (isIdle() && changed) {
                unregisterCallback();
            }
        }
    }

    @Override
    public final void removeLinkListener(NetworkListeners.LinkListener listener) {
        synchronized (lock) {
            boolean wasIdle = isIdle();
            linkListeners.remove(listener);
            boolean changed = isIdle() != wasIdle;
            if (isIdle() && changed) {
                unregisterCallback();
            }
        }
    }

    @Override
    public final void addLinkListener(NetworkListeners.LinkListener listener) {
        synchronized (lock) {
            if (!linkListeners.contains(listener)) {
                if (isIdle()) {
                    registerCallback();
                }
                linkListeners.add(listener);
            }
        }
    }

    /**
     * Idle means all three lists are empty. The lock is reentrant, so the add and remove methods
     * can call this while already holding it.
     */
    public final boolean isIdle() {
        boolean idle;
        synchronized (lock) {
            idle = capabilityListeners.isEmpty() && availabilityListeners.isEmpty() && linkListeners.isEmpty();
        }
        return idle;
    }

    public final void registerCallback() {
        // If the permission check reports FALSE, nothing is registered but the caller still stores
        // its listener. Because the monitor is then no longer idle, no later add retries
        // registration; exceptions from registration are swallowed in the same way.
        if (Intrinsics.areEqual(permissions.canAccessNetworkState(), Boolean.FALSE)) {
            return;
        }
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            // Registration failures are ignored
        }
    }

    public final void unregisterCallback() {
        // Uses the same permission check as registration and ignores failures, so a remove never
        // throws from here.
        if (Intrinsics.areEqual(permissions.canAccessNetworkState(), Boolean.FALSE)) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            // The callback may not be registered
        }
    }
}
