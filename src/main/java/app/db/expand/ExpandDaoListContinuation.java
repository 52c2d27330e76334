/*
 * Keeps the state of ExpandDao.executeList between suspensions: the last result, the resume label,
 * a list, a flag and a SessionRecord held across a suspension point.
 */
package app.db.expand;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import location3.SessionRecord;

public final class ExpandDaoListContinuation extends ContinuationImpl {
    public ExpandDao daoRef;
    public Object result;
    public int resultLabel;
    public List spilledList;
    public boolean spilledFlag;
    public SessionRecord spilledEntity;
    public final ExpandDao dao;

    public ExpandDaoListContinuation(ExpandDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.resultLabel |= Integer.MIN_VALUE;
        // Resuming re-enters executeList with this object as its continuation.
        return this.dao.executeList(false, this);
    }
}
