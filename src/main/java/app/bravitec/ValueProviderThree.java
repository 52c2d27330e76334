/*
 * Singleton whose invoke() reads SettingsStore.sharedLazy, which forces SettingsStore's static
 * initializer to run, then returns Converters.of(3) for threeValue.
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ValueProviderThree extends Lambda implements Function0 {
    public static final ValueProviderThree instance = new ValueProviderThree();

    @Override
    public final Object invoke() {
        Lazy lazy = SettingsStore.sharedLazy;

        Object key = Converters.of(3);
        return key;
    }

    public ValueProviderThree() {
        super(0);
    }
}
