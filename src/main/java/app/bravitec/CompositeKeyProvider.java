/*
 * Builds a key from the given SettingsStore: d() reads getPrefixKey() twice and joins the reads
 * with an underscore, so "a" yields "a_a".
 */
package app.bravitec;

import kp.a_2;
import lp.m_2;

public final class CompositeKeyProvider extends m_2 implements a_2 {
    public final SettingsStore store;
    @Override public final String createQuery() {
        return store.getPrefixKey() + "_" + store.getPrefixKey();
    }

    public CompositeKeyProvider(final SettingsStore store) {
        super(0);
        this.store = store;
    }
}
