/*
 * Holds the resume state for ExpandDao.refresh. H saves the incoming value, sets the sign bit of
 * label, and calls refresh on dao2, the instance fixed at construction; the separate dao field is
 * not assigned here.
 */
package app.db.expand;

public final class ExpandDaoRefreshContinuation extends ep.d_2 {
    public Object result;

    public int label;
    public ExpandDao dao;
    public final ExpandDao dao2;

    public ExpandDaoRefreshContinuation(ExpandDao abstractDAO, cp.d_2 continuation) {
        super(continuation);
        this.dao2 = abstractDAO;
    }

    @Override
    public final Object H(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return dao2.refresh(this);
    }
}
