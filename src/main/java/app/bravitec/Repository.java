/*
 * Singleton whose invoke() gathers the store's indexed values 1 to 5 into one table; SettingsStore
 * shares it through sharedLazy.
 */
package app.bravitec;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Repository extends Lambda implements Function0 {
    public static final Repository instance = new Repository();

    @Override
    public final Object invoke() {
        Map<Integer, Object> values = new HashMap<>();
        for (int index = 1; index <= 5; index++) {
            values.put(index, Converters.of(index));
        }
        return values;
    }

    public Repository() {
        super(0);
    }
}
