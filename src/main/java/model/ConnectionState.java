/*
 * Whether the network was connected while statistics were taken.
 */
package model;

public enum ConnectionState {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED
}
