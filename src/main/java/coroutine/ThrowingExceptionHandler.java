/*
 * Fallback coroutine exception handler used by CoroutineHub when none is supplied. It passes an
 * uncaught failure to the static CoroutineHub.defaultHandler if one is set, and otherwise rethrows
 * it on the thread running handleException.
 */
package coroutine;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function1;

public final class ThrowingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ThrowingExceptionHandler(final CoroutineExceptionHandler.Key key) {
        super(key);
    }
    
    @Override
    public final void handleException(final CoroutineContext coroutineContext, final Throwable throwable) {
        try {
            final Function1 defaultHandler = CoroutineHub.defaultHandler;
            if (defaultHandler == null) {
                // This rethrow lands in the catch below and leaves unchecked, as does any
                // exception thrown by the handler itself.
                throw throwable;
            }
            defaultHandler.invoke((Object)throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
