/*
 * One step of a field-by-field hash: the value's hash is added to the running result and
 * the sum is multiplied.
 */
package hashing;

public final class LongHashing {
    public static int combine(long value, int result, int multiplier) {
        return (result + Long.hashCode(value)) * multiplier;
    }
}
