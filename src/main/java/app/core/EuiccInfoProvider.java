/*
 * Whether the device has an enabled embedded SIM (eUICC).
 */
package app.core;

import android.telephony.euicc.EuiccManager;

/**
 * Returns true only when the CellSettings flag, a non-null EuiccManager and the manager's own
 * enabled state all agree; short-circuiting means the manager is never queried once an earlier
 * check fails.
 */
public class EuiccInfoProvider {
    public final EuiccManager euiccManager;
    public final CellSettings cellSettings;

    public EuiccInfoProvider(EuiccManager euiccManager, CellSettings cellSettings) {
        this.euiccManager = euiccManager;
        this.cellSettings = cellSettings;
    }

    public boolean isEuiccEnabled() {
        return cellSettings.supportsEuicc() && euiccManager != null && euiccManager.isEnabled();
    }
}
