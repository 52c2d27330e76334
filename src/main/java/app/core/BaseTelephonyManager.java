/*
 * A TelephonyManager for one subscription (-1: the default one): the context it comes from, the
 * subscription and the manager once made.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

public abstract class BaseTelephonyManager {
    public Context context;
    public int subscriptionId = -1;
    public TelephonyManager telephonyManager;

    public abstract boolean setSubscriptionId(int subscriptionId);

    public abstract TelephonyManager getTelephonyManager() throws TelephonyException;
}
