/*
 * Immutable media entry, a MuteRecord whose id is its start time and whose kind is one shared
 * EmptyMarker. The full constructor takes thirteen values. The shorter one fixes encrypted to
 * false and derives sourceUrl from DateFormatter.formatDate(endTime). equals and hashCode cover
 * every field in the same order, so two items are equal only when all thirteen agree.
 */
package app.media7;

import clock.DateFormatter;

import hashing.LongHashing;

import records.MuteRecord;

import kotlin.jvm.internal.Intrinsics;

import strings.StringHashing;

import support.EmptyBase;

public final class MediaItem extends MuteRecord {
    /**
     * Created once when the class loads and returned by getKind for every item.
     */
    public static final EmptyMarker EMPTY_MARKER = new EmptyMarker();
    public final long startTime;
    public final long endTime;
    public final String title;
    public final String url;
    public final Integer episode;
    public final String subtitle;

    /**
     * Nullable like episode; in hashCode a null size or episode adds 0.
     */
    public final Long size;
    public final long lengthMs;
    public final long bitrate;

    public final boolean live;
    public final String mimeType;
    public final String sourceUrl;

    public final boolean encrypted;

    /**
     * Stores each argument unchanged. Watch the order: bitrate comes before lengthMs here, the
     * reverse of the field declarations.
     */
    public MediaItem(long startTime, long endTime, String title, String url, Integer episode, String subtitle, Long size, long bitrate, long lengthMs, boolean live, String mimeType, boolean encrypted, String sourceUrl) {
        super(0);
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.url = url;
        this.episode = episode;
        this.subtitle = subtitle;
        this.size = size;
        this.bitrate = bitrate;
        this.lengthMs = lengthMs;
        this.live = live;
        this.mimeType = mimeType;
        this.encrypted = encrypted;
        this.sourceUrl = sourceUrl;
    }

    public MediaItem(long startTime, long endTime, String title, String url,
                     Integer index,
                     String description, Long size,
                     long bitrate, long duration, boolean isVisible, String mimeType) {
        // Passes duration as lengthMs and isVisible as live. sourceUrl is the formatted endTime,
        // so two items with the same endTime get the same sourceUrl.
        this(startTime, endTime, title, url,
           index, description, size,
                bitrate, duration, isVisible, mimeType, false, DateFormatter.formatDate(endTime));
    }

    /**
     * Items with the same startTime share an id even when other fields differ, so the id alone
     * does not decide equals.
     */
    public long getId() {
        return this.startTime;
    }

    /**
     * Every item returns the same static instance, so comparing kinds by reference holds across
     * items.
     */
    public EmptyBase getKind() {
        return EMPTY_MARKER;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getLengthMs() {
        return lengthMs;
    }

    /**
     * Primitives are compared with != and references through Intrinsics.areEqual. It returns at the
     * first mismatch, in the same field order hashCode uses.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) other;
        if (this.startTime != mediaItem.startTime) {
            return false;
        }
        if (this.endTime != mediaItem.endTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, mediaItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, mediaItem.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episode, mediaItem.episode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, mediaItem.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, mediaItem.size)) {
            return false;
        }
        if (this.bitrate != mediaItem.bitrate) {
            return false;
        }
        if (this.lengthMs != mediaItem.lengthMs) {
            return false;
        }
        if (this.live != mediaItem.live) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, mediaItem.mimeType)) {
            return false;
        }
        if (this.encrypted != mediaItem.encrypted) {
            return false;
        }
        return Intrinsics.areEqual(this.sourceUrl, mediaItem.sourceUrl);
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode(startTime) times 31 and folds each later field as (result +
        // fieldHash) times 31. For example, a null title adds 0 before the multiply.
        int result = Long.hashCode(this.startTime) * 31;
        result = LongHashing.combine(this.endTime, result, 31);
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.url == null ? 0 : this.url.hashCode())) * 31;
        result = (result + (this.episode == null ? 0 : this.episode.hashCode())) * 31;
        result = StringHashing.combine(this.subtitle, result, 31);
        result = (result + (this.size == null ? 0 : this.size.hashCode())) * 31;
        result = LongHashing.combine(this.bitrate, result, 31);
        result = LongHashing.combine(this.lengthMs, result, 31);
        // Booleans add 1 for true and 0 for false.
        result = (result + (this.live ? 1 : 0)) * 31;
        result = (result + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31;
        result = (result + (this.encrypted ? 1 : 0)) * 31;
        // sourceUrl is added last with no final multiply, the same shape PlayerConfig uses for its
        // last field.
        return this.sourceUrl.hashCode() + result;
    }

    @Override
    public String toString() {
        // Delegates to MuteRecord's toString instead of listing this class's fields.
        return  super.toString();
    }
}
