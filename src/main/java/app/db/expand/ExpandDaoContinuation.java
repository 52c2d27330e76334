/*
 * Holds the suspended state of ExpandDao.execute between resumptions: the last result, the resume
 * label and the dao to call back into.
 */
package app.db.expand;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpandDaoContinuation extends ContinuationImpl {
    public ExpandDao daoRef;
    public Object result;
    public int resultLabel;
    public final ExpandDao dao;

    public ExpandDaoContinuation(ExpandDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.resultLabel |= Integer.MIN_VALUE;
        // Resuming re-enters execute with this object in place of a fresh caller continuation.
        return this.dao.execute(false, this);
    }
}
