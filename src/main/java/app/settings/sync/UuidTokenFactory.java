/*
 * Singleton zero-argument callback that wraps a new random UUID string in a new KeyframeItem on
 * every invoke, so calls never share one instance.
 */
package app.settings.sync;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import keys.KeyframeItem;

import kotlin.jvm.internal.Lambda;

public final class UuidTokenFactory extends Lambda implements Function0 {
    public static final UuidTokenFactory INSTANCE;

    static {
        UuidTokenFactory suiVar = new UuidTokenFactory();
        INSTANCE = suiVar;
    }

    public UuidTokenFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        String uuid = UUID.randomUUID().toString();
        return new KeyframeItem(uuid);
    }
}
