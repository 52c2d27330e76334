/*
 * The cells the device sees, from the telephony manager: the current list, and listeners told when
 * a fresh list is reported (a request is made as each listener registers).
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cell.CellInfoListener;

public class CellInfoSource {
    public final TelephonyManager telephonyManager;
    private final List<CellInfoListener> listeners = new CopyOnWriteArrayList<>();

    public CellInfoSource(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @SuppressLint("MissingPermission")
    public List<CellInfo> getAllCellInfo() {
        try {
            List<CellInfo> cells = telephonyManager == null ? null : telephonyManager.getAllCellInfo();
            return cells == null ? Collections.emptyList() : cells;
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }

    @SuppressLint("MissingPermission")
    public void registerListener(CellInfoListener listener) {
        listeners.add(listener);
        if (telephonyManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        try {
            telephonyManager.requestCellInfoUpdate(Runnable::run, new TelephonyManager.CellInfoCallback() {
                @Override
                public void onCellInfo(List<CellInfo> cellInfo) {
                    for (CellInfoListener l : listeners) {
                        l.onCellsInfoChanged(cellInfo);
                    }
                }
            });
        } catch (SecurityException e) {
            // without the location permission no update comes
        }
    }
}
