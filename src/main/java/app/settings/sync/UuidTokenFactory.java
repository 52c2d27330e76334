/*
 * Singleton zero-argument callback that wraps a new random UUID string in a new KeyframeItem on
 * every invoke, so calls never share one instance.
 */
package app.settings.sync;

import java.util.UUID;

import functions.Callback;

import keys.KeyframeItem;

import runtime.Lambda;

public final class UuidTokenFactory extends Lambda implements Callback {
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
