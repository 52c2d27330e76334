/*
 * One step of a field-by-field hash over an int: the value is added to the running result and the
 * sum is multiplied.
 */
package app.hashing;

public final class IntHashes {
    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
