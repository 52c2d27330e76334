/*
 * The event log of a test: each event or error with the milliseconds since the test started and
 * its named values, one line each, in the order they came from any thread.
 */
package app.core;

public class EventReporter {
    private final StringBuilder log = new StringBuilder();

    public synchronized void report(String name, UploadParams.Entry[] entries, long elapsedMs) {
        log.append(elapsedMs).append(' ').append(name);
        if (entries != null) {
            for (UploadParams.Entry entry : entries) {
                log.append(' ').append(entry.name).append('=').append(entry.value);
            }
        }
        log.append('\n');
    }

    public synchronized void reportError(Exception error, long elapsedMs) {
        log.append(elapsedMs).append(" ERROR ").append(error).append('\n');
    }

    public synchronized String getLog() {
        return log.toString();
    }
}
