/*
 * Builds a key from the given SettingsStore: invoke() reads getPairsKey() twice and joins the reads
 * with an underscore, so "p" yields "p_p".
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefixedKeyProvider extends Lambda implements Function0 {
    public final SettingsStore store;
    @Override public final String invoke() {
        return store.getPairsKey() + "_" + store.getPairsKey();
    }

    public PrefixedKeyProvider(final SettingsStore store) {
        super(0);
        this.store = store;
    }
}
