/*
 * Key built from a tag, a pid, a name, an importance, flags and an optional uid, with equals and
 * hashCode over all six. tag is transient, so Java serialization skips it, yet it still takes part
 * in equality and hashing.
 */
package app.lifecycle;

import app.keys.KeyBase;

import app.strings.StringHashes;

import app.hashing.IntHashes;

import app.hashing.LongHashes;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessKey extends KeyBase {
  public final transient String tag;
  public final long pid;
  public final String name;
  public final int importance;
  public final int flags;
  public final Integer uid;

  @Override
  public final String getTag() {
    return this.tag;
  }

  public ProcessKey(String str, long pid, String name, int i, int i2, Integer num) {
    super(0);
    this.tag = str;
    this.pid = pid;
    this.name = name;
    this.importance = i;
    this.flags = i2;
    this.uid = num;
  }

  @Override
  public final String toString() {
    return super.toString();
  }

  @Override
  public final int hashCode() {
    // tag is dereferenced, so a null tag throws here, while uid adds 0 when null. The uid term is
    // added last without a further multiply by 31.
    int result = this.tag.hashCode() * 31;
    int pidHash = LongHashes.combine(this.pid, result, 31);
    int nameHash = StringHashes.combine(this.name, pidHash, 31);
    // Integer.valueOf(importance).hashCode() is importance itself, so 100 adds 100.
    int importanceHash = (Integer.valueOf(this.importance).hashCode() + nameHash) * 31;
    int flagsHash = IntHashes.combine(this.flags, importanceHash, 31);
    return flagsHash + (this.uid == null ? 0 : this.uid.hashCode());
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ProcessKey) {
        ProcessKey other = (ProcessKey) obj;
        if (Intrinsics.areEqual(this.tag, other.tag) && this.pid == other.pid && Intrinsics.areEqual(this.name, other.name) && (this.importance == other.importance) && this.flags == other.flags && Intrinsics.areEqual(this.uid, other.uid)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
