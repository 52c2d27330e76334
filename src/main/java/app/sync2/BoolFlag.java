/*
 * One on/off setting; the expand row keeps it in one column.
 */
package app.sync2;

public final class BoolFlag {
    public final boolean enabled;

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
