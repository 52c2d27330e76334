/*
 * Immutable value record holding an identifier, timestamp, name, description, type, extra text and
 * version, with field-by-field equality and a matching hash that multiplies by 31 at each step.
 * identifier is transient, so Java serialization skips it, although equals, hashCode and
 * getIdentifier all use it.
 */
package app.identity;


import kotlin.jvm.internal.Intrinsics;

import tracking.TrackedRecord;

public final class AdIdentity extends TrackedRecord {
   public final transient String identifier;
   public final long timestamp;
   public final String name;
   public final String description;
   public final int type;
   public final String extra;
   public final Integer version;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdIdentity)) {
         return false;
      } else {
         AdIdentity that = (AdIdentity)other;
         if (!Intrinsics.areEqual(this.identifier, that.identifier)) {
            return false;
         } else if (this.timestamp != that.timestamp) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
         } else if (this.type != that.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.extra, that.extra)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.version, that.version);
         }
      }
   }

   @Override
   public final int hashCode() {
      // identifier is dereferenced directly, so it must be non-null here even though equals
      // tolerates null.
      int result = this.identifier.hashCode() * 31;
      result = (result + Long.hashCode(this.timestamp)) * 31;
      String text = this.name;
      // Each nullable field adds 0 when it is null, and then the running value is multiplied by
      // 31. For example, with name null a running value of 62 becomes 62 * 31 = 1922.
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      text = this.description;
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      result = (Integer.hashCode(this.type) + result) * 31;
      text = this.extra;
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      Integer boxed = this.version;
      // version is added last without a further multiply, so it shifts the hash by exactly its own
      // hash value, or by 0 when it is null.
      return result + (boxed != null ? boxed.hashCode() : 0);
   }

   public AdIdentity(String identifier, long timestamp, String name, String description, int type, String extra, Integer version) {
      super(0);
      this.identifier = identifier;
      this.timestamp = timestamp;
      this.name = name;
      this.description = description;
      this.type = type;
      this.extra = extra;
      this.version = version;
   }

   @Override
   public final String getIdentifier() {
      return this.identifier;
   }

   @Override
   public final String toString() {
      return super.toString();
   }
}
