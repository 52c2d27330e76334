/*
 * Immutable record of a timestamp, a duration, a sequence number, a SpeakerSurface payload and
 * three strings, with value-based equals and hashCode over all seven fields. getState returns the
 * same shared ForegroundState for every record, so it never tells records apart.
 */
package app.lifecycle;

import surface.SpeakerSurface;

import records.MuteRecord;

import app.events.EventPermissionGroup;

import kotlin.jvm.internal.Intrinsics;

public final class StateRecord extends MuteRecord {
  public static final ForegroundState EMPTY = new ForegroundState();
  public final long timestamp;
  public final long durationMillis;
  public final long sequence;

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final EventPermissionGroup getState() {
    return EMPTY;
  }

  public final SpeakerSurface payload;
  public final String label;
  public final String source;
  public final String detail;

  public StateRecord(long timestamp, long durationMillis, long sequence, SpeakerSurface speakerSurface, String str, String str2, String str3) {
    super(0);
    this.timestamp = timestamp;
    this.durationMillis = durationMillis;
    this.sequence = sequence;
    this.payload = speakerSurface;
    this.label = str;
    this.source = str2;
    this.detail = str3;
  }

  @Override
  public final String toString() {
    return super.toString();
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order with multiplier 31, so swapping two field values
    // changes the hash. label and source contribute 0 when null, but payload and detail are
    // dereferenced and throw NullPointerException if null.
    int result = Long.hashCode(this.timestamp) * 31;
    int durationHash = (result + Long.hashCode(this.durationMillis)) * 31;
    int sequenceHash = (durationHash + Long.hashCode(this.sequence)) * 31;
    int payloadHash = (this.payload.hashCode() + sequenceHash) * 31;
    int labelHash = (payloadHash + (this.label == null ? 0 : this.label.hashCode())) * 31;
    int sourceHash = (labelHash + (this.source != null ? this.source.hashCode() : 0)) * 31;
    return this.detail.hashCode() + sourceHash;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof StateRecord) {
        StateRecord other = (StateRecord) obj;
        // Primitives compare with == and object fields through Intrinsics.areEqual. Records that are equal under
        // this test also share a hash, because both methods use the same seven fields.
        if (this.timestamp == other.timestamp && this.durationMillis == other.durationMillis && this.sequence == other.sequence && Intrinsics.areEqual(this.payload, other.payload) && Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.source, other.source) && Intrinsics.areEqual(this.detail, other.detail)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
