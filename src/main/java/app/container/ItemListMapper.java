/*
 * Shared function that casts its argument to ConfigBase and returns zo.r_2.d of it;
 * AppComponent.subscribe passes it as FlowCollectorCoroutine's errorHandler.
 */
package app.container;

import app.media7.ConfigBase;

public final class ItemListMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ItemListMapper INSTANCE = new ItemListMapper();

    public ItemListMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object configBase) {
        return kotlin.collections.CollectionsKt.listOf((ConfigBase) configBase);
    }
}
