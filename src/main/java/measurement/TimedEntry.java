/*
 * Immutable timed record with a timestamp, duration, offset, count, flags, label and tag, built on
 * MuteRecord. It exposes its timestamp and a shared MeasurementKind base, and defines value
 * equality over all seven fields.
 */
package measurement;

import kotlin.jvm.internal.Intrinsics;

import hashing.IntHashing;
import hashing.LongHashing;

import strings.StringHashing;

import support.EmptyBase;

import records.MuteRecord;

public final class TimedEntry extends MuteRecord
{
    public static final MeasurementKind KIND;
    public final long timestamp;
    public final long duration;
    public final long offset;
    public final int count;
    public final int flags;
    public final String label;
    public final String tag;
    
    static {
        // One shared instance, so every entry returns the identical object from getBase.
        KIND = new MeasurementKind();
    }
    
    public TimedEntry(final long timestamp, final long duration, final long offset, final int count, final int flags, final String label, final String tag) {
        super(0);
        this.timestamp = timestamp;
        this.duration = duration;
        this.offset = offset;
        this.count = count;
        this.flags = flags;
        this.label = label;
        this.tag = tag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimedEntry)) {
            return false;
        }
        final TimedEntry timedEntry = (TimedEntry)o;
        // Primitives are compared directly and the two strings through Intrinsics.areEqual, which
        // equals uses for possibly-null fields.
        return this.timestamp == timedEntry.timestamp && this.duration == timedEntry.duration && this.offset == timedEntry.offset && this.count == timedEntry.count && this.flags == timedEntry.flags && Intrinsics.areEqual(this.label, timedEntry.label) && Intrinsics.areEqual(this.tag, timedEntry.tag);
    }
    
    public final long getTimestamp() {
        return this.timestamp;
    }
    
    public final EmptyBase getBase() {
        return TimedEntry.KIND;
    }
    
    @Override
    public final int hashCode() {
        // Fields are folded in constructor order, and the tag's hash is added last without
        // multiplying. tag.hashCode() is called directly, so tag must be non-null for hashCode.
        return StringHashing.combine(this.label, IntHashing.combine(this.flags, IntHashing.combine(this.count, LongHashing.combine(this.offset, LongHashing.combine(this.duration, Long.hashCode(this.timestamp) * 31, 31), 31), 31), 31), 31) + this.tag.hashCode();
    }
    
    @Override
    public final String toString() {
        return super.toString();
    }
}
