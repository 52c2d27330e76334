/*
 * Whether the screen is on and whether the device is locked.
 */
package app.core;

import android.app.KeyguardManager;
import android.os.PowerManager;

public class ScreenStateMonitor {
    public final PowerManager powerManager;
    public final KeyguardManager keyguardManager;
    public final CellSettings cellSettings;

    public ScreenStateMonitor(PowerManager powerManager, KeyguardManager keyguardManager, CellSettings cellSettings) {
        this.powerManager = powerManager;
        this.keyguardManager = keyguardManager;
        this.cellSettings = cellSettings;
    }

    public boolean isScreenOn() {
        // A missing PowerManager reads as screen off instead of throwing.
        return powerManager != null && powerManager.isInteractive();
    }

    public boolean isLocked() {
        // A missing KeyguardManager likewise reads as not locked.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
