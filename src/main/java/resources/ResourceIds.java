/*
 * Declares one integer resource identifier as a compile-time constant for other code to reference.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId = 2131953028;
}
