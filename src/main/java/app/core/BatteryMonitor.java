/*
 * Whether battery saver is on, from the system's global settings.
 */
package app.core;

import android.content.ContentResolver;
import android.provider.Settings;

public class BatteryMonitor {
    public final ContentResolver contentResolver;
    public final CellSettings cellSettings;

    public BatteryMonitor(ContentResolver contentResolver, CellSettings cellSettings) {
        this.contentResolver = contentResolver;
        this.cellSettings = cellSettings;
    }

    /**
     * The global "low_power" setting is read with 0 as the default, so battery saver counts as on
     * only when the value is exactly 1; a missing setting or any other value reads as off.
     */
    public boolean isPowerSaveMode() {
        return Settings.Global.getInt(contentResolver, "low_power", 0) == 1;
    }
}
