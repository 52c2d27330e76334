/*
 * Value object holding an id list, text fields such as title, url and mimeType, a rank, tags and a
 * LockedCache. equals and hashCode cover all twelve fields in the same order, ids first and extra
 * last. If the lists or the cache change after the object is used as a hash key, its hash changes
 * with them.
 */
package app.bravitec;

import app.identity.AbstractIdentityBase;
import app.registry.LockedCache;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DrawnConfig extends AbstractIdentityBase {
    public final int rank;
    public final String source;
    public final String category;
    public final List tags;
    public final String description;
    /**
     * Marked transient, so Java serialization skips it, yet it still takes part in equals and
     * hashCode.
     */
    public final transient LockedCache extra;
    public final List ids;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String mimeType;
    public final String label;

    @Override public final int hashCode() {
        List list = this.ids;
        // hashCode is called directly on ids, tags and extra, so a null in any of them throws
        // NullPointerException; title and url map null to 0.
        int hash = list.hashCode() * 31;
        String str = this.title;
        int hash2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        int s = (hash2 + Objects.hashCode(subtitle)) * 31;
        String str3 = this.url;
        s = (s + (str3 == null ? 0 : str3.hashCode())) * 31;
        s = (s + Objects.hashCode(mimeType)) * 31;
        s = (s + Objects.hashCode(label)) * 31;
        s = (s + Integer.hashCode(rank)) * 31;
        s = (s + Objects.hashCode(source)) * 31;
        s = (s + Objects.hashCode(category)) * 31;
        s = (tags.hashCode() + s) * 31;
        s = (s + Objects.hashCode(description)) * 31;
        s = extra.hashCode() + s;
        return s;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DrawnConfig)) return false;
        final DrawnConfig identity = (DrawnConfig) other;

        if (!Intrinsics.areEqual(this.ids, identity.ids)) return false;
        if (!Intrinsics.areEqual(this.title, identity.title)) return false;
        if (!Intrinsics.areEqual(this.subtitle, identity.subtitle)) return false;
        if (!Intrinsics.areEqual(this.url, identity.url)) return false;
        if (!Intrinsics.areEqual(this.mimeType, identity.mimeType)) return false;
        if (!Intrinsics.areEqual(this.label, identity.label)) return false;
        // rank is a primitive int, so it is compared with != instead of Intrinsics.areEqual.
        if (this.rank != identity.rank) return false;
        if (!Intrinsics.areEqual(this.source, identity.source)) return false;
        if (!Intrinsics.areEqual(this.category, identity.category)) return false;
        if (!Intrinsics.areEqual(this.tags, identity.tags)) return false;
        if (!Intrinsics.areEqual(this.description, identity.description)) return false;
        if (!Intrinsics.areEqual(this.extra, identity.extra)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * Calls super(0) before assigning fields; the lists and the cache are stored as the very
     * objects passed in.
     */
    public DrawnConfig(final List ids, final String title, final String subtitle, final String url, final String mimeType, final String label, final int rank, final String source, final String category, final List tags, final String description, final LockedCache extra) {
        super(0);
        this.ids = ids;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.mimeType = mimeType;
        this.label = label;
        this.rank = rank;
        this.source = source;
        this.category = category;
        this.tags = tags;
        this.description = description;
        this.extra = extra;
    }
}
