/*
 * Singleton whose invoke() reads SettingsStore.sharedLazy, forcing SettingsStore's static setup, then
 * returns Converters.of(1) for oneValue.
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ValueProviderOne extends Lambda implements Function0 {
    public static final ValueProviderOne instance = new ValueProviderOne();

    @Override
    public final Object invoke() {

        Lazy lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(1);
        return key;
    }

    public ValueProviderOne() {
        super(0);
    }

}
