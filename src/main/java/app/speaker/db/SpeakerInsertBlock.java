/*
 * Suspend block that receives a List and passes it to the tracker's speakerStore.saveAll, then
 * completes with Unit. It never suspends itself, so a single call to invokeSuspend does all the
 * work.
 */
package app.speaker.db;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SpeakerInsertBlock extends SuspendLambda implements Function2 {

    /**
     * Set by create from the first invoke argument and cast back to List when the block runs.
     */
    public Object items;
    public final LocationTracker tracker;

    public SpeakerInsertBlock(LocationTracker tracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SpeakerInsertBlock block = new SpeakerInsertBlock(tracker, completion);
        block.items = value;
        return block;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // Throws ClassCastException here if the first argument is not a List or the second is not
        // a Continuation.
        SpeakerInsertBlock block = (SpeakerInsertBlock) create((List) list, (Continuation) continuation);
        return block.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown before anything is saved.
        ResultKt.throwOnFailure(result);
        List items = (List) this.items;

        tracker.speakerStore.saveAll(items);
       return Unit.INSTANCE;
   }
}
