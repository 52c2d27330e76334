/*
 * The reporting settings that ReportingComponents carries beside the crash reporter.
 */
package app.core;

public interface ReportingSettings {
}
