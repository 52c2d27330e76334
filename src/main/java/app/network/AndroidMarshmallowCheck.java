/*
 * No-argument callback that reports whether the device runs API level 23 (Android 6.0) or later;
 * getActiveNetwork uses it to choose how to find the current network.
 */
package app.network;

import android.os.Build;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AndroidMarshmallowCheck extends Lambda implements Function0 {

    public static final AndroidMarshmallowCheck INSTANCE = new AndroidMarshmallowCheck();

    public AndroidMarshmallowCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }
}
