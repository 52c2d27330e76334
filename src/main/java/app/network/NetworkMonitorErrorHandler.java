/*
 * Three-argument suspend lambda that marks the monitor as no longer collecting. invoke ignores its
 * first two arguments, builds a fresh instance bound to the given continuation and runs it at once
 * with Unit; invokeSuspend rethrows if handed a failure result and otherwise sets collecting to
 * false.
 */
package app.network;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NetworkMonitorErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final NetworkMonitor monitor;

    public NetworkMonitorErrorHandler(NetworkMonitor monitor, Continuation completion) {
        super(3, completion);
        this.monitor = monitor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        return new NetworkMonitorErrorHandler(this.monitor, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        this.monitor.collecting.set(false);
        return Unit.INSTANCE;
    }
}
