/*
 * A hub registration that cancelAll runs as a plain callback.
 */
package hooks;

import kotlin.jvm.functions.Function0;

public final class CallbackEntry extends Entry {
    public final Function0 callback;

    public CallbackEntry(Function0 callback) {
        this.callback = callback;
    }
}
