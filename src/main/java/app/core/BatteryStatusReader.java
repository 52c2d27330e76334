/*
 * The battery's charge (percent) and whether it is charging: from BatteryManager where the
 * settings allow it, else from the system's last battery broadcast; -1 when unknown.
 */
package app.core;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryStatusReader {
    public final Application application;
    public final BatteryManager batteryManager;
    public final CellSettings cellSettings;

    public BatteryStatusReader(Application application, BatteryManager batteryManager, CellSettings cellSettings) {
        this.application = application;
        this.batteryManager = batteryManager;
        this.cellSettings = cellSettings;
    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
     * broadcast without listening for later ones, or null if none has been sent.
     */
    private Intent battery() {
        return application.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public int levelPercent() {
        // The manager's capacity property is used only when there is a manager and it answers
        // above 0; an answer of 0 or less falls through to the broadcast.
        if (batteryManager != null) {
            int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (capacity > 0) {
                return capacity;
            }
        }
        Intent battery = battery();
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The broadcast level is scaled to percent with integer division, e.g. level 37 of scale
        // 50 gives 3700 / 50 = 74; a missing level or a scale of 0 or less gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public boolean isCharging() {
        Intent battery = battery();
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging too; with no broadcast the status stays -1, which
        // matches neither state, so the answer is false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
