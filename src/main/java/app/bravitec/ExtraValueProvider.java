/*
 * Singleton whose invoke() returns Converters.of(2); SettingsStore wraps its instance with
 * LazyKt.lazy for premiumKey.
 */
package app.bravitec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtraValueProvider extends Lambda implements Function0 {
    public static final ExtraValueProvider instance = new ExtraValueProvider();

    @Override
    public final Object invoke() {
        return Converters.of(2);
    }

    public ExtraValueProvider() {
        super(0);
    }
}
