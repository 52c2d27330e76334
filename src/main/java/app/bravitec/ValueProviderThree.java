/*
 * Singleton whose d() reads SettingsStore.sharedLazy, which forces SettingsStore's static
 * initializer to run, then returns Converters.of(3) for threeValue.
 */
package app.bravitec;

import kp.a_2;
import lp.m_2;
import yo.i_2;

public final class ValueProviderThree extends m_2 implements a_2 {
    public static final ValueProviderThree instance = new ValueProviderThree();

    @Override
    public final Object d() {
        i_2 lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(3);
        return key;
    }

    public ValueProviderThree() {
        super(0);
    }
}
