/*
 * Base of the records that are told apart by an identifier. The int argument is a marker that
 * every subclass passes as 0.
 */
package tracking;

public abstract class TrackedRecord {
    public TrackedRecord(int marker) {
    }

    public abstract String getIdentifier();
}
