/*
 * Singleton whose invoke() returns StringKeys.keyOf("pairs"); SettingsStore wraps its instance with LazyKt.lazy
 * to build pairsKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PairsKeyProvider extends Lambda implements Function0 {
    public static final PairsKeyProvider instance = new PairsKeyProvider();

    @Override
    public final Object invoke() {
        return StringKeys.keyOf("pairs");
    }

    public PairsKeyProvider() {
        super(0);
    }
}
