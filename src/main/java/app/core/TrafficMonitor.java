/*
 * Something that watches a test's traffic while it runs and is stopped when the test ends.
 */
package app.core;

public interface TrafficMonitor {
    void stop();
}
