/*
 * Keeps the state of ExpandDao.executeTimed across suspensions: besides the last result and the
 * resume label, it holds a double, two longs, two ints and a receiver object whose values must
 * outlive a suspension point.
 */
package app.db.expand;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpandDaoTimedContinuation extends ContinuationImpl {
    public ExpandDao daoRef;
    public Object result;
    public int resultLabel;
    public double spilledRatio;
    public long spilledStart;
    public long spilledEnd;
    public int spilledIndex;
    public int spilledCount;
    public Object spilledReceiver;
    public final ExpandDao dao;

    public ExpandDaoTimedContinuation(ExpandDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.resultLabel |= Integer.MIN_VALUE;
        // Resuming calls executeTimed again with this object as its continuation.
        return this.dao.executeTimed(false, this);
    }
}
