/*
 * Hands every overridden lookup straight to a wrapped BaseDao and returns its answer unchanged,
 * adding no state, caching or checks of its own. The delegate is fixed at construction, and the
 * overrides are final, so subclasses cannot intercept them. Only the methods overridden here are
 * forwarded; any other BaseDao method runs BaseDao's own code on this object rather than on the
 * delegate.
 */
package wrapper;

import app.cache.entry.CacheEntry;

import core.BaseDao;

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
    public final int getIndexAt(long l) {
        return delegate.getIndexAt(l);
    }

    @Override
    public final int getIndexOf(CacheEntry c) {
        return delegate.getIndexOf(c);
    }

    @Override
    public final List transformList(List list) {
        return delegate.transformList(list);
    }

    @Override
    public final MuteRecord getItemAt(long l) {
        return delegate.getItemAt(l);
    }

    @Override
    public final List getItemsFrom(int i) {
        return delegate.getItemsFrom(i);
    }

    @Override
    public final MuteRecord getItemNear(long l) {
        return delegate.getItemNear(l);
    }

    @Override
    public final List getItemsByKey(int i, String str) {
        return delegate.getItemsByKey(i, str);
    }

    @Override
    public final int countItems(ArrayList arrayList) {
        return delegate.countItems(arrayList);
    }

    @Override
    public final long getStartOf(MuteRecord muteRecord) {
        return delegate.getStartOf(muteRecord);
    }

    @Override
    public final int getCountAt(long l) {
        return delegate.getCountAt(l);
    }

    @Override
    public final long getEndOf(MuteRecord muteRecord) {
        return delegate.getEndOf(muteRecord);
    }

    @Override
    public final MuteRecord getItemFor(String str, long l) {
        return delegate.getItemFor(str, l);
    }

    @Override
    public final int countMatching(List list) {
        return delegate.countMatching(list);
    }

    @Override
    public final List getSublist(int i) {
        return delegate.getSublist(i);
    }
}
