/*
 * Immutable measurement record spanning a start and end time, with a name, unit, source string,
 * active flag, Step payload and LocalStatus extras. It fits into ConfigBase by exposing its fields
 * through overridden getters. It reports one shared DefaultTag as both its base and its tag.
 * Equality and hashing cover all nine fields.
 */
package measurement;

import app.location2.Step;

import app.media7.ConfigBase;

import app.status.LocalStatus;

import clock.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import tags.BaseTag;

import java.util.Objects;

import support.EmptyBase;

public final class MeasurementEntry extends ConfigBase
{
    /**
     * A single shared instance means every entry returns the identical object from getBase and
     * getTag.
     */
    public static final DefaultTag TAG;
    public final long id;
    public final String name;
    public final String unit;
    public final long startTime;
    public final long endTime;
    public final String source;
    public final boolean active;
    public final Step payload;
    public final LocalStatus extras;
    
    static {
        TAG = new DefaultTag();
    }
    
    public MeasurementEntry(final long id, final String name, final String unit, final long startTime, final long endTime, final String source, final boolean active, final Step payload, final LocalStatus extras) {
        super(0);
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.active = active;
        this.payload = payload;
        this.extras = extras;
    }
    
    public MeasurementEntry(final String name, final String unit, final long startTime, final long endTime, final Step payload, final LocalStatus extras) {
        // The short constructor fixes id to 0 and active to false, and derives source from
        // startTime through DateFormatter. Two entries built this way with the same startTime
        // therefore get the same source.
        this(0L, name, unit, startTime, endTime, DateFormatter.formatDate(startTime), false, payload, extras);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeasurementEntry)) {
            return false;
        }
        final MeasurementEntry measurementEntry = (MeasurementEntry)o;
        // Every field takes part, so two otherwise equal entries with different ids are not equal.
        return this.id == measurementEntry.id && Intrinsics.areEqual(this.name, measurementEntry.name) && Intrinsics.areEqual(this.unit, measurementEntry.unit) && this.startTime == measurementEntry.startTime && this.endTime == measurementEntry.endTime && Intrinsics.areEqual(this.source, measurementEntry.source) && this.active == measurementEntry.active && Intrinsics.areEqual(this.payload, measurementEntry.payload) && Intrinsics.areEqual(this.extras, measurementEntry.extras);
    }
    
    public final long getId() {
        return this.id;
    }
    
    public final EmptyBase getBase() {
        return MeasurementEntry.TAG;
    }
    
    @Override
    public final String getUnit() {
        return this.unit;
    }
    
    @Override
    public final Step getPayload() {
        return this.payload;
    }
    
    @Override
    public final long getStartTime() {
        return this.startTime;
    }
    
    @Override
    public final long getEndTime() {
        return this.endTime;
    }
    
    @Override
    public final BaseTag getTag() {
        return MeasurementEntry.TAG;
    }
    
    @Override
    public final int hashCode() {
        // Fields are folded in constructor order, then the active flag adds 0 or 1. payload and
        // extras are dereferenced directly, so both must be non-null for hashCode.
        int h = Long.hashCode(this.id) * 31;
        h = (h + Objects.hashCode(this.name)) * 31;
        h = (h + Objects.hashCode(this.unit)) * 31;
        h = (h + Long.hashCode(this.startTime)) * 31;
        h = (h + Long.hashCode(this.endTime)) * 31;
        h = (h + Objects.hashCode(this.source)) * 31;
        return ((h + (this.active ? 1 : 0)) * 31 + this.payload.hashCode()) * 31 + this.extras.hashCode();
    }
    
    @Override
    public final String toString() {
        return super.toString();
    }
}
