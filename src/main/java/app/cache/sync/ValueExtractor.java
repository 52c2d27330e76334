/*
 * Function object that casts its argument to ConfigBase and returns its pages. It holds no state,
 * so one shared INSTANCE serves all callers.
 */
package app.cache.sync;

import app.media7.ConfigBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueExtractor extends Lambda implements Function1 {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object invoke(Object obj) {
        return ((ConfigBase) obj).getPages();
    }

    public ValueExtractor() {
        super(1);
    }
}
