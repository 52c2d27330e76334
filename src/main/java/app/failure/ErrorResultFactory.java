/*
 * Answers every createError call with a new ErrorResult, ignoring both arguments; the result wraps
 * an IllegalStateException whose message reads "ErrorResultFactory attempt".
 */
package app.failure;

import kotlin.coroutines.Continuation;
import errors.ErrorFactory;
import kotlin.ResultKt;

public final class ErrorResultFactory implements ErrorFactory {

    @Override
    public final Object createError(boolean recoverable, Continuation continuation) {
        String simpleName = ErrorResultFactory.class.getSimpleName();
        Throwable t = new IllegalStateException(simpleName.concat(" attempt"));
        return ResultKt.createFailure(t);
    }
}
