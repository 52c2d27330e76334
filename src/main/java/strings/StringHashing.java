/*
 * One step of a field-by-field hash: the value's hash (0 for null) is added to the running result and
 * the sum is multiplied.
 */
package strings;

public final class StringHashing {
    public static int combine(String value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
