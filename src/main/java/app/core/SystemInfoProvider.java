/*
 * The device's telephony, as the SDK's monitors use it: the cells seen through the default
 * telephony manager.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SystemInfoProvider {
    public final Context context;
    private CellInfoSource telephonyHelper;

    public SystemInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized CellInfoSource getTelephonyHelper() {
        if (telephonyHelper == null) {
            telephonyHelper = new CellInfoSource((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        }
        return telephonyHelper;
    }

    /** The default SIM's telephony. */
    public CellInfoSource primaryCellInfo() {
        return getTelephonyHelper();
    }
}
