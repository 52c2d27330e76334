/*
 * The one DefaultConstants the cell measurements share.
 */
package app.core;

public final class ConstantsHolder {
    public static final DefaultConstants defaults = new DefaultConstants();

    private ConstantsHolder() {
    }
}
