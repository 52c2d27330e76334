/*
 * Continuation frame for LocationTracker.requestUpdates: on resume it stores the result, sets the
 * sign bit of label and calls requestUpdates with null, null, 0L and this frame.
 */
package app.speaker.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpeakerClearContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final LocationTracker tracker;

    public SpeakerClearContinuation(LocationTracker tracker, Continuation continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tracker.requestUpdates(null, null, 0L, this);
    }
}
