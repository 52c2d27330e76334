/*
 * Turns service-state and display-info callbacks into named events sent to an EventReporter. Each
 * event carries a few telephony fields as UploadParams entries, plus a duration taken from the
 * subclass's getDurationMs. The detected and changed callbacks differ only in the event name they
 * pass.
 */
package app.core;

import android.annotation.SuppressLint;
import android.telephony.TelephonyDisplayInfo;

public abstract class TelephonyDisplayListener implements DisplayInfoObserver {
    public EventReporter reporter;

    public TelephonyDisplayListener(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onServiceStateDetected(ServiceStateData state) {
        // A null state fails with a NullPointerException before anything is reported.
        this.reportServiceState("SERVICE_STATE_DETECTED", state);
    }

    @Override
    public final void onServiceStateChanged(ServiceStateData state) {
        this.reportServiceState("SERVICE_STATE_CHANGED", state);
    }

    public abstract long getDurationMs();


    /**
     * Unlike the other three callbacks, this one is not final, so a subclass may override it.
     */
    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        this.reportDisplayInfo("DISPLAY_INFO_CHANGED", telephonyDisplayInfo);
    }

    @Override
    public final void onDisplayInfoDetected(TelephonyDisplayInfo displayInfo) {
        this.reportDisplayInfo("DISPLAY_INFO_DETECTED", displayInfo);
    }

    /**
     * TelephonyDisplayInfo arrived in API level 30, which is why the NewApi lint check is
     * suppressed here.
     */
    @SuppressLint({"NewApi"})
    public final void reportDisplayInfo(String eventName, TelephonyDisplayInfo displayInfo) {

        UploadParams.Entry overrideNetworkType =
                new UploadParams.Entry("OVERRIDE_NETWORK_TYPE", displayInfo.getOverrideNetworkType());

        UploadParams.Entry networkType = new UploadParams.Entry("NETWORK_TYPE", displayInfo.getNetworkType());

        UploadParams.Entry[] entries = new UploadParams.Entry[]{networkType, overrideNetworkType};
        // getDurationMs is read at report time, so each event carries the subclass's value at the
        // moment of the callback.
        this.reporter.report(eventName, entries, this.getDurationMs());
    }

    public final void reportServiceState(String eventName, ServiceStateData state) {

        UploadParams.Entry stateEntry = new UploadParams.Entry("STATE", state.state);

        UploadParams.Entry nrStatusEntry = new UploadParams.Entry("NR_STATUS", state.nrStatus);

        UploadParams.Entry nrBearerEntry = new UploadParams.Entry("NR_BEARER", state.nrBearer);

        UploadParams.Entry nrStateEntry = new UploadParams.Entry("NR_STATE", state.nrState);

        UploadParams.Entry nrFrequencyRangeEntry =
                new UploadParams.Entry("NR_FREQUENCY_RANGE", state.nrFrequencyRange);

        UploadParams.Entry[] entries = new UploadParams.Entry[]{stateEntry, nrStatusEntry, nrBearerEntry,
                nrStateEntry, nrFrequencyRangeEntry};
        this.reporter.report(eventName, entries, this.getDurationMs());
    }
}
