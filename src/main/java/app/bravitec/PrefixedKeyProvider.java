/*
 * Builds a key from the given SettingsStore: d() reads getPairsKey() twice and joins the reads
 * with an underscore, so "p" yields "p_p".
 */
package app.bravitec;

import kp.a_2;
import lp.m_2;

public final class PrefixedKeyProvider extends m_2 implements a_2 {
    public final SettingsStore store;
    @Override public final String createQuery() {
        return store.getPairsKey() + "_" + store.getPairsKey();
    }

    public PrefixedKeyProvider(final SettingsStore store) {
        super(0);
        this.store = store;
    }
}
