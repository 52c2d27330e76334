/*
 * The app's standby bucket as the system reports it (API 28 and above; before that the app counts
 * as active).
 */
package app.core;

import android.app.usage.UsageStatsManager;
import android.os.Build;

public class AppStandbyBucketMonitor {
    public final UsageStatsManager usageStats;

    public AppStandbyBucketMonitor(UsageStatsManager usageStats) {
        this.usageStats = usageStats;
    }

    public int getBucket() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || usageStats == null) {
            return UsageStatsManager.STANDBY_BUCKET_ACTIVE;
        }
        return usageStats.getAppStandbyBucket();
    }
}
