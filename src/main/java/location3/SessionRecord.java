/*
 * An immutable MuteRecord holding a timestamp, type, entry list, start and end millis, and a
 * label. It has value equality over all six fields, and getKind always returns the shared DEFAULT
 * kind.
 */
package location3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import records.MuteRecord;

import support.EmptyBase;

public final class SessionRecord extends MuteRecord {
    public final long timestamp;
    public final int type;
    public final List entries;
    public final long startMillis;
    public final long endMillis;
    public final String label;

    public static final NullEntryKind DEFAULT = new NullEntryKind();

    public SessionRecord(long timestamp, int type, List entries, long startMillis, long endMillis, String label) {
        super(0);
        this.timestamp = timestamp;
        this.type = type;
        this.entries = entries;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public EmptyBase getKind() {
        return DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionRecord)) {
            return false;
        }
        SessionRecord record = (SessionRecord) obj;
        if (this.timestamp != record.timestamp) {
            return false;
        }
        if (this.type != record.type) {
            return false;
        }
        // Intrinsics.areEqual lets equals accept null entries or labels, but hashCode does not.
        if (!Intrinsics.areEqual(this.entries, record.entries)) {
            return false;
        }
        if (this.startMillis != record.startMillis) {
            return false;
        }
        if (this.endMillis != record.endMillis) {
            return false;
        }
        return Intrinsics.areEqual(this.label, record.label);
    }

    public final int hashCode() {
        // This calls label.hashCode() and entries.hashCode() directly, so both must be non-null.
        // For example, timestamp 0, type 1, an empty list (hash 1), start 0, end 0 and label "a"
        // (hash 97) give 32, 992, 30752, 953312 and finally 953409.
        return this.label.hashCode() + (((((this.entries.hashCode() + (Long.hashCode(this.timestamp) * 31 + Integer.hashCode(this.type)) * 31) * 31 + Long.hashCode(this.startMillis)) * 31) + Long.hashCode(this.endMillis)) * 31);
    }

    public final String toString() {
        return super.toString();
    }
}
