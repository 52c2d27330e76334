/*
 * A periodic reporter running beside a test, stopped when the test ends.
 */
package app.core;

public interface Ticker {
    void stop();
}
