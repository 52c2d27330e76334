/*
 * Builds a key from the given SettingsStore: invoke() reads getPrefixKey() twice and joins the reads
 * with an underscore, so "a" yields "a_a".
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompositeKeyProvider extends Lambda implements Function0 {
    public final SettingsStore store;
    @Override public final String invoke() {
        return store.getPrefixKey() + "_" + store.getPrefixKey();
    }

    public CompositeKeyProvider(final SettingsStore store) {
        super(0);
        this.store = store;
    }
}
