/*
 * Supplies the owning BasePlayer's elapsed time as the duration attached to each display-info and
 * service-state event that the base listener reports.
 */
package app.core;

public final class ServiceStateDurationListener extends TelephonyDisplayListener {
    public final BasePlayer service;

    public ServiceStateDurationListener(BasePlayer service, EventReporter reporter) {
        super(reporter);
        this.service = service;
    }

    @Override
    public final long getDurationMs() {
        return this.service.getElapsedMs();
    }
}
