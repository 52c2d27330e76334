/*
 * Groups cell, signal and network data into one immutable holder; the signalStrength argument is
 * stored in the field named signal.
 */
package app.core;

public final class CellSnapshot {

    public final CellData cellInfo;
    public final SignalData signal;
    public final NetworkData network;

    public CellSnapshot(CellData cellInfo, SignalData signalStrength, NetworkData networkData) {
        this.cellInfo = cellInfo;
        this.signal = signalStrength;
        this.network = networkData;
    }
}
