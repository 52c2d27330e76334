/*
 * The device's telephony managers, one for each active subscription (or the default one when the
 * subscriptions can't be read), keyed by subscription id.
 */
package app.core;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TelephonyProvider {
    public final Context context;

    public TelephonyProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public Map<Integer, TelephonyManager> getTelephonyManagers() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Map<Integer, TelephonyManager> managers = new LinkedHashMap<>();
        if (telephonyManager == null) {
            return managers;
        }
        try {
            SubscriptionManager subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> active = subscriptions == null ? null : subscriptions.getActiveSubscriptionInfoList();
            if (active != null) {
                for (SubscriptionInfo info : active) {
                    managers.put(info.getSubscriptionId(), telephonyManager.createForSubscriptionId(info.getSubscriptionId()));
                }
            }
        } catch (SecurityException e) {
            // without the phone state permission only the default manager is known
        }
        if (managers.isEmpty()) {
            managers.put(SubscriptionManager.getDefaultSubscriptionId(), telephonyManager);
        }
        return managers;
    }
}
