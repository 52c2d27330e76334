/*
 * Singleton whose d() reads SettingsStore.sharedLazy, forcing SettingsStore's static setup, then
 * returns Converters.of(4) for fourValue.
 */
package app.bravitec;

import kp.a_2;
import lp.m_2;
import yo.i_2;

public final class ValueProviderFour extends m_2 implements a_2 {
    public static final ValueProviderFour instance = new ValueProviderFour();

    @Override
    public final Object d() {
        i_2 lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(4);
        return key;
    }

    public ValueProviderFour() {
        super(0);
    }
}
