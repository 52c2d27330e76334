/*
 * Three-argument suspend lambda that marks the monitor as no longer collecting. invoke ignores its
 * first two arguments, builds a fresh instance bound to the given continuation and runs it at once
 * with Unit; invokeSuspend rethrows if handed a failure result and otherwise sets collecting to
 * false.
 */
package app.network;

import base.ResultChecker;
import base.Unit;
import coroutine.Continuation;
import functions.ErrorCallback;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;

public final class NetworkMonitorErrorHandler extends SuspendLambda implements ErrorCallback {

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
        CoroutineSingletons.getCOROUTINE_SUSPENDED();
        ResultChecker.throwOnFailure(obj);
        this.monitor.collecting.set(false);
        return Unit.INSTANCE;
    }
}
