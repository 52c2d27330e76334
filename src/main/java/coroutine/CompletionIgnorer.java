/*
 * A shared, stateless one-argument callback that ignores its argument and returns Unit, for call
 * sites that need a no-op handler.
 */
package coroutine;

import functions.Callback2;

import intrinsics.Lambda;

import runtime.Unit;

public final class CompletionIgnorer extends Lambda implements Callback2 {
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
