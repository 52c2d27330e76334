/*
 * The versions a result is stamped with: the platform's API level and release, and the host
 * app's version code.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public class SdkVersionInfo {
    public final Object buildInfo;

    public SdkVersionInfo(Object buildInfo) {
        this.buildInfo = buildInfo;
    }

    public int androidSdk() {
        return Build.VERSION.SDK_INT;
    }

    public String androidRelease() {
        return Build.VERSION.RELEASE;
    }

    public long appVersionCode(Context context) {
        return AppInfo.versionCode(context);
    }
}
