/*
 * The battery's state from the system's last battery broadcast: whether the device is plugged in
 * and whether the battery is low (at or under 15%).
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfoSource {
    public static final int LOW_PERCENT = 15;

    public final Context context;

    public BatteryInfoSource(Context context) {
        this.context = context.getApplicationContext();
    }

    private Intent battery() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public boolean isPluggedIn() {
        Intent battery = battery();
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public boolean isBatteryLow() {
        Intent battery = battery();
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level >= 0 && scale > 0 && level * 100 <= LOW_PERCENT * scale;
    }
}
