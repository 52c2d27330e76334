/*
 * Holds the resume state for ExpandDao.clear. H stores the incoming value in result, ORs
 * Integer.MIN_VALUE into label to set only its sign bit, and calls clear again with this object.
 */
package app.db.expand;

public final class ExpandDaoClearContinuation extends ep.d_2 {
    public final ExpandDao dao;
    public Object result;

    public int label;

    public ExpandDaoClearContinuation(ExpandDao expandDao, cp.d_2 continuation) {
        super(continuation);
        this.dao = expandDao;
    }

    @Override
    public final Object H(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dao.clear(this);
    }
}
