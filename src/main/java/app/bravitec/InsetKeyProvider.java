/*
 * Singleton whose invoke() returns StringKeys.keyOf("inset"); SettingsStore wraps its instance with LazyKt.lazy
 * as insetKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InsetKeyProvider extends Lambda implements Function0 {
    public static final InsetKeyProvider instance = new InsetKeyProvider();

    @Override
    public final Object invoke() {
        return StringKeys.keyOf("inset");
    }

    public InsetKeyProvider() {
        super(0);
    }
}
