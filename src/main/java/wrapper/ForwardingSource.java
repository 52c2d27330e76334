/*
 * Hands every overridden lookup straight to a wrapped BaseDao and returns its answer unchanged,
 * adding no state, caching or checks of its own. The delegate is fixed at construction, and the
 * overrides are final, so subclasses cannot intercept them. Only the methods overridden here are
 * forwarded; any other BaseDao method runs BaseDao's own code on this object rather than on the
 * delegate.
 */
package wrapper;

import app.cache.entry.CacheEntry;

import dao.BaseDao;

import java.util.ArrayList;
import java.util.List;

import records.MuteRecord;

public class ForwardingSource extends BaseDao {

    public final BaseDao delegate;

    /**
     * The delegate is not checked, so a null one is accepted here and only shows up as a
     * NullPointerException at the first forwarded call.
     */
    public ForwardingSource(BaseDao delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int deleteBelowAccesses(long l) {
        return delegate.deleteBelowAccesses(l);
    }

    @Override
    public final int update(MuteRecord c) {
        return delegate.update(c);
    }

    @Override
    public final List insertAll(List list) {
        return delegate.insertAll(list);
    }

    @Override
    public final MuteRecord findById(long l) {
        return delegate.findById(l);
    }

    @Override
    public final List getTop(int i) {
        return delegate.getTop(i);
    }

    @Override
    public final MuteRecord findNearest(long l) {
        return delegate.findNearest(l);
    }

    @Override
    public final List getTopByAdjust(int i, String str) {
        return delegate.getTopByAdjust(i, str);
    }

    @Override
    public final int markAllocated(ArrayList arrayList) {
        return delegate.markAllocated(arrayList);
    }

    @Override
    public final long insert(MuteRecord muteRecord) {
        return delegate.insert(muteRecord);
    }

    @Override
    public final int deleteAllocatedBelowAccesses(long l) {
        return delegate.deleteAllocatedBelowAccesses(l);
    }

    @Override
    public final long insertOrReplace(MuteRecord muteRecord) {
        return delegate.insertOrReplace(muteRecord);
    }

    @Override
    public final MuteRecord findNearestByAdjust(String str, long l) {
        return delegate.findNearestByAdjust(str, l);
    }

    @Override
    public final int deleteByIds(List list) {
        return delegate.deleteByIds(list);
    }

    @Override
    public final List getUnallocated(int i) {
        return delegate.getUnallocated(i);
    }
}
