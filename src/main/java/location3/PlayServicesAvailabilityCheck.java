/*
 * Reports whether Google Play services are usable, as a Function0 that returns a Boolean.
 * LocationClientFactory invokes it once each time it creates a client.
 */
package location3;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayServicesAvailabilityCheck extends Lambda implements Function0 {
    public final Context context;

    public PlayServicesAvailabilityCheck(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Only ConnectionResult.SUCCESS gives true; any other status gives false.
        return Boolean.valueOf(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS);
    }
}
