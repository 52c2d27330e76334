/*
 * Singleton whose invoke() returns StringKeys.keyOf("abandoned_browse"); SettingsStore wraps its instance
 * with LazyKt.lazy as abandonedBrowseKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AbandonedBrowseKeyProvider extends Lambda implements Function0 {
    public static final AbandonedBrowseKeyProvider instance = new AbandonedBrowseKeyProvider();

    @Override
    public final Object invoke() {
        return StringKeys.keyOf("abandoned_browse");
    }

    public AbandonedBrowseKeyProvider() {
        super(0);
    }
}
