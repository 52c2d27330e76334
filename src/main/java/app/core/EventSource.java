/*
 * Sources of connection events and the listeners they tell.
 */
package app.core;

public interface EventSource {
    interface ConnectionListener {
        void onConnectionChanged(DeviceConnectionInfo connection);
    }
}
