/*
 * Coroutine body that calls the stored callback once with the stored count, boxed as an Integer.
 * It never suspends, so one pass runs it to the end, and whatever the callback returns is
 * discarded in favour of Unit.
 */
package app.cache.store;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final int $count;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke creates a new instance bound to the given completion and runs it
        // immediately, so concurrent launches do not share state.
        return ((NotifyLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public NotifyLambda(Function1 $callback, int $count, Continuation completion) {
        super(2, completion);
        this.$callback = $callback;
        this.$count = $count;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before the callback is reached, so the callback never sees
        // an error.
        ResultKt.throwOnFailure(result);
        this.$callback.invoke(Boxing.boxInt(this.$count));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotifyLambda(this.$callback, this.$count, completion);
    }
}
