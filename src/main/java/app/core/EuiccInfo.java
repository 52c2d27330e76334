/*
 * Bundles an EuiccManager with a CellSettings config as one holder whose two references never
 * change after construction.
 */
package app.core;

import android.telephony.euicc.EuiccManager;

public final class EuiccInfo {

    public final EuiccManager euiccManager;
    public final CellSettings config;

    public EuiccInfo(EuiccManager euiccManager, CellSettings config) {
        this.euiccManager = euiccManager;
        this.config = config;
    }
}
