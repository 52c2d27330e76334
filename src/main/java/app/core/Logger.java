/*
 * A named logger of the SDK, as AppLogger registers and hands them out.
 */
package app.core;

public interface Logger {
    String getName();
}
