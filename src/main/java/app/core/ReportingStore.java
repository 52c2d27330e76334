/*
 * The reporting store that ReportingComponents carries beside the crash reporter.
 */
package app.core;

public interface ReportingStore {
}
