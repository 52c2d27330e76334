/*
 * Shared function that casts its argument to ConfigBase and returns zo.r_2.d of it;
 * AppComponent.subscribe passes it as FlowCollectorCoroutine's errorHandler.
 */
package app.container;

import app.media7.ConfigBase;

public final class ItemListMapper extends lp.m_2 implements kp.l_2 {
    public static final ItemListMapper INSTANCE = new ItemListMapper();

    public ItemListMapper() {
        super(1);
    }

    @Override
    public final Object a(Object configBase) {
        return zo.r_2.d((ConfigBase) configBase);
    }
}
