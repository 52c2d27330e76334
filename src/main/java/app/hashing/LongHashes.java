/*
 * One step of a field-by-field hash over a long: Long.hashCode of the value is added to the
 * running result and the sum is multiplied.
 */
package app.hashing;

public final class LongHashes {
    public static int combine(long value, int result, int multiplier) {
        return (result + Long.hashCode(value)) * multiplier;
    }
}
