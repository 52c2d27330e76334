/*
 * Zero-argument lambda that reports, as a boxed Boolean, whether the owning tracker's context
 * holds coarse or fine location permission.
 */
package app.speaker.db;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.bravitec.PlatformCompat;

public final class LocationPermissionCheck extends Lambda implements Function0 {

    public final LocationTracker owner;

    public LocationPermissionCheck(LocationTracker tracker) {
        super(0);
        owner = tracker;
    }

    @Override
    public final Object invoke() {
        Context context = owner.context;
        // Coarse is checked first and fine only when coarse is missing; either one alone gives
        // true.
        return Boolean.valueOf(PlatformCompat.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") || PlatformCompat.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION"));
    }
}
