/*
 * The SDK's clock as handed to its tasks: the system's wall-clock time.
 */
package app.core;

public class SdkSettings implements Clock {
    @Override
    public long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }
}
