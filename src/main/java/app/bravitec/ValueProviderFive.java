/*
 * Singleton whose invoke() reads SettingsStore.sharedLazy, forcing SettingsStore's static setup, then
 * returns Converters.of(5) for fiveValue.
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ValueProviderFive extends Lambda implements Function0 {
    public static final ValueProviderFive instance = new ValueProviderFive();

    @Override
    public final Object invoke() {
        Lazy lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(5);
        return key;
    }

    public ValueProviderFive() {
        super(0);
    }
}
