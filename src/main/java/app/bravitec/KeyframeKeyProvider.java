/*
 * Singleton whose invoke() returns StringKeys.keyOf("keyframe"); SettingsStore wraps its instance with
 * LazyKt.lazy as keyframeKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeyframeKeyProvider extends Lambda implements Function0 {
    public static final KeyframeKeyProvider instance = new KeyframeKeyProvider();

    @Override
    public final Object invoke() {
        return StringKeys.keyOf("keyframe");
    }

    public KeyframeKeyProvider() {
        super(0);
    }
}
