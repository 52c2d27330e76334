/*
 * Function object that reads an entry's interval through the owning TimestampStore's intervalOf
 * function.
 */
package app.cache.sync;

import app.media7.ConfigBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizeReader extends Lambda implements Function1 {
    public final TimestampStore $cache;

    @Override
    public final Object invoke(Object obj) {
        ConfigBase entry = (ConfigBase) obj;
        // A null entry yields null without calling intervalOf; otherwise the result is cast to
        // Long.
        return entry != null ? (Long) this.$cache.intervalOf.invoke(entry) : null;
    }

    public SizeReader(TimestampStore $cache) {
        this.$cache = $cache;
        super(1);
    }
}
