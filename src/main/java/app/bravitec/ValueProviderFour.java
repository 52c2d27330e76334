/*
 * Singleton whose invoke() reads SettingsStore.sharedLazy, forcing SettingsStore's static setup, then
 * returns Converters.of(4) for fourValue.
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ValueProviderFour extends Lambda implements Function0 {
    public static final ValueProviderFour instance = new ValueProviderFour();

    @Override
    public final Object invoke() {
        Lazy lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(4);
        return key;
    }

    public ValueProviderFour() {
        super(0);
    }
}
