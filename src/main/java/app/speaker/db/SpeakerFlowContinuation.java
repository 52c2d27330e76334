/*
 * Continuation frame for LocationFilter.emit: on resume it stores the result, sets the sign bit of
 * label and calls emit again with null and this frame.
 */
package app.speaker.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpeakerFlowContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final LocationFilter filter;

    public SpeakerFlowContinuation(LocationFilter filter, Continuation continuation) {
        super(continuation);
        this.filter = filter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return filter.emit(null, this);
    }
}
