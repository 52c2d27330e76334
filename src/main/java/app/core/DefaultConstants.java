/*
 * The values a cell measurement holds in place of a reading: not yet measured, and invalid.
 */
package app.core;

public final class DefaultConstants {
    public final int notPerformed = -16384;
    public final int invalid = -32768;
}
