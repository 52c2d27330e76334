/*
 * Suspend block that, given a CoroutineScope, starts ObserveLocationsTask and StartTrackingTask as
 * two jobs in that scope and returns Unit without waiting for either. An exception thrown while
 * launching is caught and handed to ErrorHandler.report instead of propagating to the caller.
 */
package app.speaker.db;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.bravitec.ErrorHandler;

public final class SpeakerSyncLaunchBlock extends SuspendLambda implements Function2 {

    /**
     * Holds the CoroutineScope given to create; invokeSuspend casts it back before launching.
     */
    public Object scope;
    public final LocationTracker tracker;

    public SpeakerSyncLaunchBlock(LocationTracker tracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SpeakerSyncLaunchBlock block = new SpeakerSyncLaunchBlock(tracker, completion);
        block.scope = value;
        return block;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SpeakerSyncLaunchBlock block = (SpeakerSyncLaunchBlock) create((CoroutineScope) value, (Continuation) completion);
        return block.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the block was resumed with a failure; nothing below suspends, so one pass of
        // invokeSuspend does all the work.
        ResultKt.throwOnFailure(rawResult);
        CoroutineScope scope = (CoroutineScope) this.scope;
        LocationTracker tracker = this.tracker;
        Object outcome;
        // Both jobs are started in the scope; a failure while starting them is only reported
        try {
            yo.q_2.a_2 companion = yo.q_2.b;
            kotlinx.coroutines.j_2.d(scope, null, null, new ObserveLocationsTask(tracker, null), 3, null);
            outcome = yo.q_2.b(kotlinx.coroutines.j_2.d(scope, null, null, new StartTrackingTask(tracker, null), 3, null));
        } catch (Throwable throwable) {
            yo.q_2.a_2 companion = yo.q_2.b;
            outcome = yo.q_2.b(ResultKt.createFailure(throwable));
        }
        // Only a captured failure is reported; after a successful launch failure is null and the
        // block just returns Unit.
        Throwable failure = yo.q_2.d(outcome);
        if (failure != null) {
            ErrorHandler.report(failure);
        }
        return Unit.INSTANCE;
    }
}
