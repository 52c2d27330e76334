/*
 * Continuation frame for LocationTracker.request with an extra owner slot; resuming stores the
 * result, sets the sign bit of label and calls request again with this frame.
 */
package app.speaker.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpeakerPutContinuation extends ContinuationImpl {

    public LocationTracker owner;
    public int label;
    public Object result;
    public final LocationTracker tracker;

    public SpeakerPutContinuation(LocationTracker tracker, Continuation continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tracker.request(this);
    }
}
