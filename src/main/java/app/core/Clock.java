/*
 * Source of the current wall-clock time in milliseconds.
 */
package app.core;

public interface Clock {
    long getCurrentTimestamp();
}
