/*
 * Which platform features the SDK may use on this device, by API level.
 */
package app.core;

import android.os.Build;

public class CellSettings {
    public boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
