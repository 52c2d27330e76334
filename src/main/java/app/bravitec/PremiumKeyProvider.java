/*
 * Singleton whose invoke() returns StringKeys.keyOf("premium"); SettingsStore wraps its instance with
 * LazyKt.lazy for prefixKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PremiumKeyProvider extends Lambda implements Function0 {
    public static final PremiumKeyProvider instance = new PremiumKeyProvider();

    @Override
    public final Object invoke() {
        return StringKeys.keyOf("premium");
    }

    public PremiumKeyProvider() {
        super(0);
    }
}
