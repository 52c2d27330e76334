/*
 * Singleton whose d() reads SettingsStore.sharedLazy, forcing SettingsStore's static setup, then
 * returns Converters.of(1) for oneValue.
 */
package app.bravitec;

import kp.a_2;
import lp.m_2;
import yo.i_2;

public final class ValueProviderOne extends m_2 implements a_2 {
    public static final ValueProviderOne instance = new ValueProviderOne();

    @Override
    public final Object d() {

        i_2 lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(1);
        return key;
    }

    public ValueProviderOne() {
        super(0);
    }

}
