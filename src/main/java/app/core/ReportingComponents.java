/*
 * Groups a crash reporter, reporting settings and a reporting store into one holder whose final
 * fields are set once in the constructor, so the three travel together.
 */
package app.core;

public final class ReportingComponents {
    public final CrashReporter crashReporter;
    public final ReportingSettings reportingSettings;
    public final ReportingStore reportingStore;

    public ReportingComponents(CrashReporter crashReporter, ReportingSettings reportingSettings, ReportingStore reportingStore) {
        this.crashReporter = crashReporter;
        this.reportingSettings = reportingSettings;
        this.reportingStore = reportingStore;
    }
}
