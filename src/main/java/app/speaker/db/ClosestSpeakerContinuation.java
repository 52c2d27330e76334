/*
 * Continuation frame for LocationTracker.closestSpeaker: on resume it stores the incoming result,
 * sets the sign bit of label and calls closestSpeaker again with 0L and this frame.
 */
package app.speaker.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClosestSpeakerContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final LocationTracker tracker;

    public ClosestSpeakerContinuation(LocationTracker tracker, Continuation continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tracker.closestSpeaker(0L, this);
    }
}
