/*
 * Declares a single operation, reset, for types that can restore their state.
 */
package app.core;

public interface Resettable {
    void reset();
}
