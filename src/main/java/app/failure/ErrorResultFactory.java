/*
 * Answers every createError call with a new ErrorResult, ignoring both arguments; the result wraps
 * an IllegalStateException whose message reads "ErrorResultFactory attempt".
 */
package app.failure;

import async.Resumable;
import errors.ErrorFactory;
import result.ErrorResult;

public final class ErrorResultFactory implements ErrorFactory {

    @Override
    public final Object createError(boolean recoverable, Resumable continuation) {
        String simpleName = ErrorResultFactory.class.getSimpleName();
        Throwable t = new IllegalStateException(simpleName.concat(" attempt"));
        return new ErrorResult(t);
    }
}
