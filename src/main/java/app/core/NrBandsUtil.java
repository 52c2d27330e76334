/*
 * Static helper that returns the NR band numbers CellIdentityNr.getBands reports.
 */
package app.core;

import android.telephony.CellIdentityNr;

public final class NrBandsUtil {
    public static int[] getBands(CellIdentityNr nr) {
        return nr.getBands();
    }
}
