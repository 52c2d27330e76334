/*
 * Base of the rows the record tables store (interval, mute, recorder, resolve, speaker,
 * idempotent ...). The DAOs take and return rows under this type and cast them to their table's
 * entity. The int argument is a marker that every subclass passes as 0.
 */
package records;

public abstract class MuteRecord {
    public MuteRecord(int marker) {
    }
}
