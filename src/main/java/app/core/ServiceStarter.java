/*
 * Runnable for an AnaSDKService that, when TUj5.d is set, calls qTUq.a with the stored
 * configuration and otherwise stores NOT_STARTED as the state, calls TUj5.a, sets status -1 and
 * calls service.a(); TUj5.b is set true only when no exception escapes.
 */
package app.core;

import com.opensignal.sdk.framework.AnaSDKService;
import com.opensignal.sdk.framework.TUj5;
import com.opensignal.sdk.framework.qTUq;

public final class ServiceStarter implements Runnable {
    public final AnaSDKService service;

    public ServiceStarter(AnaSDKService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (TUj5.d) {
                qTUq.a(PreferenceHelper.getConfiguration(service.getApplicationContext()), service.getApplication(),
                        true, true);
            } else {
                SdkPreferences.putString(service.getApplicationContext(), "tut_sdk_state", "NOT_STARTED");
                TUj5.a(service.getApplicationContext());
                PreferenceHelper.setStatus(service.getApplicationContext(), -1);
                service.a();
            }
            TUj5.b = true;
        } catch (Exception ex) {
            service.a();
            PreferenceHelper.setStatus(service.getApplicationContext(), -1);
            SdkPreferences.putString(service.getApplicationContext(), "tut_sdk_state", "NOT_STARTED");
        }
    }
}
