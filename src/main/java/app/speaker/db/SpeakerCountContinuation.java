/*
 * Continuation frame for LocationTracker.callback with an extra long id slot; resuming stores the
 * result, sets the sign bit of label and calls callback again with this frame.
 */
package app.speaker.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpeakerCountContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public long id;
    public final LocationTracker tracker;

    public SpeakerCountContinuation(LocationTracker tracker, Continuation continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tracker.callback(this);
    }
}
