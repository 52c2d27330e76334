package location3;

import java.util.List;

import hashing.IntHash;
import hashing.LongHash;

import lp.l_2;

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

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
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
        if (!l_2.a(this.entries, record.entries)) {
            return false;
        }
        if (this.startMillis != record.startMillis) {
            return false;
        }
        if (this.endMillis != record.endMillis) {
            return false;
        }
        return l_2.a(this.label, record.label);
    }

    public final int hashCode() {
        return this.label.hashCode() + LongHash.combine(this.endMillis, LongHash.combine(this.startMillis, (this.entries.hashCode() + IntHash.combine(this.type, Long.hashCode(this.timestamp) * 31, 31)) * 31, 31), 31);
    }

    public final String toString() {
        return super.toString();
    }
}
