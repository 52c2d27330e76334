/*
 * Singleton whose d() reads SettingsStore.sharedLazy, forcing SettingsStore's static setup, then
 * returns Converters.of(5) for fiveValue.
 */
package app.bravitec;

import kp.a_2;
import lp.m_2;
import yo.i_2;

public final class ValueProviderFive extends m_2 implements a_2 {
    public static final ValueProviderFive instance = new ValueProviderFive();

    @Override
    public final Object d() {
        i_2 lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(5);
        return key;
    }

    public ValueProviderFive() {
        super(0);
    }
}
