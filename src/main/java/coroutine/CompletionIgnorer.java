/*
 * A shared, stateless one-argument callback that ignores its argument and returns Unit, for call
 * sites that need a no-op handler.
 */
package coroutine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CompletionIgnorer extends Lambda implements Function1 {
    public static final CompletionIgnorer INSTANCE;
    
    static {
        INSTANCE = new CompletionIgnorer();
    }
    
    public CompletionIgnorer() {
        super(1);
    }
    
    @Override
    public final Object invoke(final Object o) {
        return Unit.INSTANCE;
    }
}
