/*
 * Carries the state of an ExpandDao.insert call across suspension: the item collections, their
 * iterators, the index, the collected list and the current NamedItem are kept in fields.
 */
package app.db.expand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import keys.NamedItem;

public final class ExpandDaoInsertContinuation extends ep.d_2 {
    public NamedItem flow;
    public List collected;
    public Object result;

    public ExpandDao dao;

    public Collection nextItems;
    public Iterator nextIterator;
    public int index;
    public int label;

    public final ExpandDao dao2;
    public Collection items;
    public Iterator iterator;

    public ExpandDaoInsertContinuation(ExpandDao abstractDAO, cp.d_2 continuation) {
        super(continuation);
        this.dao2 = abstractDAO;
    }

    @Override
    public final Object H(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only null and this object are passed, so on re-entry insert can reach its saved state
        // only through these fields; the OR sets the sign bit of label and keeps its lower 31
        // bits.
        return dao2.insert(null, this);
    }
}
