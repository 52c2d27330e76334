/*
 * The active network at one moment: its legacy type (-1: none) and whether it is connected.
 */
package app.core;

public final class NetworkSnapshot {
    public final int type;
    public final boolean connected;

    public NetworkSnapshot(int type, boolean connected) {
        this.type = type;
        this.connected = connected;
    }

    /**
     * Reads a snapshot of the active network.
     */
    public interface Source {
        NetworkSnapshot getState();
    }
}
