/*
 * Supplies a TelephonyManager bound to the current subscription id and caches it until the id
 * changes. setSubscriptionId clears the cache only on a real change and reports whether it did, so
 * the next getTelephonyManager call rebuilds the manager lazily.
 */
package app.core;

import android.telephony.TelephonyManager;

public class SubscriptionTelephonyManager extends BaseTelephonyManager {
    @Override
    public final boolean setSubscriptionId(int i) {
        if (this.subscriptionId == i) {
            return false;
        }
        this.telephonyManager = null;
        this.subscriptionId = i;
        return true;
    }

    @Override
    public final TelephonyManager getTelephonyManager() throws TelephonyException {
        if (this.telephonyManager == null) {
            try {
                TelephonyManager telephonyManager = this.context.getSystemService(TelephonyManager.class);
                // An id of -1 keeps the default manager; any other id gets a subscription-scoped
                // instance from createForSubscriptionId.
                this.telephonyManager = this.subscriptionId != -1 ? telephonyManager.createForSubscriptionId(this.subscriptionId) : telephonyManager;
            } catch (Exception e) {
                AppLogger.logInternal(LogLevel.WARNING.high, "TUTelephonyManager", new StringBuilder("Exception while getting telephony service: ").append(e.getMessage()).toString(), e);
                // Every failure is rethrown as TelephonyException, with a separate message when
                // the class name contains DeadSystemException. The cache stays null, so the next
                // call tries again.
                if (e.getClass().toString().contains("DeadSystemException")) {
                    throw new TelephonyException("DeadSystemException was thrown by TUTelephonyManager.");
                }
                throw new TelephonyException(new StringBuilder("An Exception was thrown by TUTelephonyManager. Exception: ").append(e.getMessage()).toString());
            }
        }
        return this.telephonyManager;
    }
}
