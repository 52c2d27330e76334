/*
 * Coroutine body that flushes an optional sink stamped with the current time and then restarts the
 * shared CoroutineHub's scope. A failed flush never blocks the restart. Under the hub's monitor it
 * stops the hub, cancels its current scope, passes that scope's Job to CompletionIgnorer, and
 * installs a fresh scope from createScope. Work launched through hub.scope afterwards therefore
 * runs on a live scope, and work on the old scope is cancelled.
 */
package app.cache.store;

import app.cache.file.FileSink;
import app.cache.io.Sink;
import coroutine.CompletionIgnorer;
import coroutine.CoroutineHub;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import locator.HubLocator;

public final class FlushLambda extends SuspendLambda implements Function2 {
    public final Sink $sink;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        Sink sink = this.$sink;
        // A null sink skips the flush and goes straight to the restart.
        if (sink != null) {
            // A failing flush is captured and ignored.
            try {
                // The cast to FileSink sits inside the try, so a sink of any other type fails the
                // cast and is skipped the same way a failed flush is.
                long currentTimeMillis = System.currentTimeMillis();
                ((FileSink) sink).flush(currentTimeMillis);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        CoroutineHub hub = HubLocator.getHub();
        CompletionIgnorer ignorer = CompletionIgnorer.INSTANCE;
        // Cancelling and replacing the scope as one step means that code which also synchronizes
        // on the hub never reads the cancelled scope.
        synchronized (hub) {
            hub.stop();
            CoroutineScope scope = hub.scope;
            CoroutineScopeKt.cancel$default(scope, null, 1, null);
            ignorer.ignore(JobKt.getJob(scope.getCoroutineContext()));
            hub.scope = hub.createScope();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs it at once with Unit, so each call gets
        // its own state.
        return ((FlushLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public FlushLambda(Sink $sink, Continuation completion) {
        this.$sink = $sink;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FlushLambda(this.$sink, completion);
    }
}
