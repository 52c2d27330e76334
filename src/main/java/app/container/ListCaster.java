/*
 * Shared function returning its argument cast to List; null passes through, and a non-List throws
 * ClassCastException.
 */
package app.container;

import java.util.List;

public final class ListCaster extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ListCaster INSTANCE = new ListCaster();

    public ListCaster() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return (List) obj;
    }
}
