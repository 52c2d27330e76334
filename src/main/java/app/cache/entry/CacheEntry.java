/*
 * Record holding an entry's creation, last-access and expiry times, a dirty flag and a string key,
 * with value equality over all five fields. Its factory is the shared CacheEntryFactory instance.
 * lastAccess and dirty are mutable and take part in equals and hashCode. Changing either while the
 * entry sits in a hashed collection therefore leaves it filed under its old hash.
 */
package app.cache.entry;

import records.MuteRecord;
import kotlin.jvm.internal.Intrinsics;
import support.EmptyBase;

public final class CacheEntry extends MuteRecord {
    public static final CacheEntryFactory FACTORY = new CacheEntryFactory();
    public final long createdAt;
    public long lastAccess;
    public final long expiresAt;
    public boolean dirty;
    public final String key;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheEntry)) {
            return false;
        }
        CacheEntry entry = (CacheEntry) other;
        // Fields are compared cheapest first, and the key string is compared last.
        // Intrinsics.areEqual treats two null keys as equal.
        if (this.createdAt != entry.createdAt) {
            return false;
        }
        if (this.lastAccess != entry.lastAccess) {
            return false;
        }
        if (this.expiresAt != entry.expiresAt) {
            return false;
        }
        if (this.dirty != entry.dirty) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, entry.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.createdAt) * 31;
        int withLastAccess = (hash + Long.hashCode(this.lastAccess)) * 31;
        int withExpiresAt = (withLastAccess + Long.hashCode(this.expiresAt)) * 31;
        // The flag contributes 1 when dirty and 0 otherwise before the final multiply by 31.
        int dirtyBit = this.dirty ? 1 : 0;
        int combined = (withExpiresAt + (dirtyBit != 0 ? 1 : dirtyBit)) * 31;
        // The key is dereferenced directly here, so hashCode needs a non-null key even though
        // equals accepts null.
        return this.key.hashCode() + combined;
    }

    public CacheEntry(long createdAt, long lastAccess, long expiresAt, boolean dirty, String key) {
        super(0);
        this.createdAt = createdAt;
        this.lastAccess = lastAccess;
        this.expiresAt = expiresAt;
        this.dirty = dirty;
        this.key = key;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final EmptyBase getFactory() {
        return FACTORY;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
