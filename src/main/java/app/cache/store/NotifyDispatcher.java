/*
 * Turns a synchronous int callback into asynchronous delivery. Each call wraps the event in a
 * NotifyLambda, launches it on GlobalScope and returns Unit straight away, so the callback runs
 * later and is not tied to any caller's scope.
 */
package app.cache.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

public final class NotifyDispatcher extends Lambda implements Function1 {
    public final Function1 $callback;

    // Forwards the event to the callback on a new global coroutine.
    @Override
    public final Object invoke(Object obj) {
        // Anything that is not a Number fails this cast and throws in the caller, before any
        // coroutine starts.
        int event = ((Number) obj).intValue();
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyLambda(this.$callback, event, null));
        return Unit.INSTANCE;
    }

    public NotifyDispatcher(Function1 $callback) {
        super(1);
        this.$callback = $callback;
    }
}
