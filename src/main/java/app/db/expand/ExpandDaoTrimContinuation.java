/*
 * Keeps the state of an ExpandDao.trim call across suspension: the key and value lists, index,
 * timestamp and label. H stores the result, sets the sign bit of label, and calls trim on dao2
 * with null, 0 and 0L, plus this object.
 */
package app.db.expand;

import java.util.List;

public final class ExpandDaoTrimContinuation extends ep.d_2 {
    public int index;
    public ExpandDao dao;

    public int label;
    public final ExpandDao dao2;
    public long timestamp;
    public Object result;
    public List keys;
    public List values;

    public ExpandDaoTrimContinuation(ExpandDao abstractDAO, cp.d_2 continuation) {
        super(continuation);
        this.dao2 = abstractDAO;
    }

    @Override
    public final Object H(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return dao2.trim(null, 0, 0L, this);
    }
}
