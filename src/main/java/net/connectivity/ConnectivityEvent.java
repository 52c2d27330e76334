/*
 * Events the SDK's connectivity triggers post on its event bus.
 */
package net.connectivity;

public enum ConnectivityEvent {
    CELLULAR_CONNECTED_STATE_UPDATED,
    CONNECTIVITY_CHANGE_UPDATED
}
