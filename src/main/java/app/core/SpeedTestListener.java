/*
 * Follows an upload test: it started (with its planned size), completed with its measurement, or
 * failed.
 */
package app.core;

public interface SpeedTestListener {
    void onTestStarted2(SpeedTestResult result);

    void onTestComplete2(SpeedTestResult result);

    void onTestError2(SpeedTestResult result);
}
