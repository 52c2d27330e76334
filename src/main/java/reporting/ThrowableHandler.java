/*
 * Adapts an ErrorFilter into a one-argument Kotlin function over Throwable, so it can be passed
 * where Kotlin expects a lambda; every invocation completes with Unit.
 */
package reporting;

import app.bravitec.ErrorHandler;

import handling.ErrorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ErrorFilter $handler;

    public ThrowableHandler(ErrorFilter handler) {
        // Arity 1 matches Function1's single parameter.
        super(1);
        this.$handler = handler;
    }

    // Passes the throwable on to the global error handler unless the filter consumed it
    @Override
    public final Unit invoke(Throwable throwable) {
        if (!this.$handler.handle(throwable)) {
            ErrorHandler.report(throwable);
        }
        return Unit.INSTANCE;
    }
}
