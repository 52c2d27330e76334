/*
 * Operations every record table's DAO offers over its rows: ids are the abandoned_inline_playback
 * key, accesses the row's time, adjust its key and animated_titles its kind; already_allocated
 * marks rows handed on. Tables without an adjust or already_allocated column answer those
 * operations from the rest of the table. fetch is shared: the first row that getTopByAdjust gives
 * for the key and kind, or null.
 */
package dao;

import java.util.ArrayList;
import java.util.List;

import records.MuteRecord;

public abstract class BaseDao {
    public abstract long insert(MuteRecord item);

    public abstract long insertOrReplace(MuteRecord item);

    public abstract List insertAll(List items);

    public abstract int update(MuteRecord item);

    public abstract int deleteByIds(List ids);

    public abstract int markAllocated(ArrayList ids);

    public abstract int deleteBelowAccesses(long accesses);

    public abstract int deleteAllocatedBelowAccesses(long accesses);

    public abstract List getTop(int limit);

    public abstract List getUnallocated(int limit);

    public abstract List getTopByAdjust(int animatedTitles, String adjust);

    public abstract MuteRecord findNearest(long allowReload);

    public abstract MuteRecord findNearestByAdjust(String adjust, long allowReload);

    public abstract MuteRecord findById(long id);

    public MuteRecord fetch(String adjust, int animatedTitles) {
        List rows = getTopByAdjust(animatedTitles, adjust);
        return rows.isEmpty() ? null : (MuteRecord) rows.get(0);
    }
}
