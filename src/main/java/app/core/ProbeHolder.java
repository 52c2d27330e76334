/*
 * Holds one CrashReporter, fixed at construction, under the name probe.
 */
package app.core;

public final class ProbeHolder {
    public final CrashReporter probe;

    public ProbeHolder(CrashReporter probe) {
        this.probe = probe;
    }
}
