/*
 * One step of a field-by-field hash: the value's hash is added to the running result and
 * the sum is multiplied.
 */
package hashing;

public final class IntHashing {
    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
