package location3;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import kp.a_2;

import lp.m_2;

public final class PlayServicesAvailabilityCheck extends m_2 implements a_2 {
    public final Context context;

    public PlayServicesAvailabilityCheck(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object d() {
        return Boolean.valueOf(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == 0);
    }
}
