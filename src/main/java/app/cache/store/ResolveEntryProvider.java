/*
 * Supplies a MediaDescriptor on demand. It first decrypts the key with ConfigDecoder and falls
 * back to the fallback entity's entry only when that yields null.
 */
package app.cache.store;

import app.media.MediaDescriptor;
import app.model.ExpandEntity;
import app.sync2.ConfigDecoder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolveEntryProvider extends Lambda implements Function0 {
    public final String $key;
    public final ExpandEntity $fallbackEntry;

    @Override
    public final Object invoke() {
        MediaDescriptor descriptor = ConfigDecoder.decryptConfig(this.$key);
        // If decryption returns a descriptor, the fallback is never read. If it returns null and a
        // fallback exists, that fallback's entry is returned. If both are absent, the result is
        // null.
        if (descriptor == null) {
            ExpandEntity fallbackEntry = this.$fallbackEntry;
            if (fallbackEntry != null) {
                descriptor = fallbackEntry.entry;
            } else {
                descriptor = null;
            }
        }
        return descriptor;
    }

    public ResolveEntryProvider(String $key, ExpandEntity $fallbackEntry) {
        this.$key = $key;
        this.$fallbackEntry = $fallbackEntry;
        super(0);
    }
}
