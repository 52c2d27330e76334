/*
 * Android version shims: package lookup and permission checks pick whichever API exists on the
 * running SDK level, and the metered-network check turns lookup failures into null. All methods
 * are static and keep no state.
 */
package app.bravitec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

public abstract class PlatformCompat {
    public static final PackageInfo getPackageInfoCompat(
            PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // From API 33 the PackageInfoFlags overload is used, and below that the plain int
        // overload; the same flags reach both.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags))
            : packageManager.getPackageInfo(packageName, flags);
    }

    /** Returns null when the connectivity service is unavailable or the lookup fails. */
    public static final Boolean isNetworkMetered(final Context context) {
        Object result;
        Object obj = null;
        try {
            final Context applicationContext = context.getApplicationContext();
            // A null application context, or a service that is not a ConnectivityManager, leaves
            // connectivityManager null, so the result is null rather than an exception.
            final Object systemService = applicationContext != null
                ? applicationContext.getSystemService("connectivity") : null;
            final ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService : null;
            result = connectivityManager != null ? Boolean.valueOf(connectivityManager.isActiveNetworkMetered()) : null;
        } catch (final Throwable throwable) {
            result = null;
        }

        // obj starts null and takes result, which a failed lookup left null, so the cast sees
        // either a Boolean or null.
        obj = result;
        return (Boolean) obj;
    }

    public static final boolean hasPermission(
            final Context context, final String str) {
        int permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? context.checkSelfPermission(str)
            : context.getPackageManager().checkPermission(str, context.getPackageName());
        // Below API 23 the check goes through PackageManager for this app's own package.
        return permission == PackageManager.PERMISSION_GRANTED;
    }
}
