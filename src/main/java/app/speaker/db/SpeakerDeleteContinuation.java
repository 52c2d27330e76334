/*
 * Continuation frame for LocationTracker.removeUpdates: on resume it stores the result, sets the
 * sign bit of label and calls removeUpdates again with null and this frame.
 */
package app.speaker.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpeakerDeleteContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final LocationTracker tracker;

    public SpeakerDeleteContinuation(LocationTracker tracker, Continuation continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tracker.removeUpdates(null, this);
    }
}
