/*
 * A data access contract for Session records: insert them, look up names and ids, fetch them by id
 * list, and delete by one or many ids.
 */
package app.core;

import java.util.List;

public interface RecordDao {
    List<String> getAllNames();

    boolean existsWithName(long j, String str);

    List<Long> getIdsByName(String name);

    long insert(Session session);

    List<Session> getByIds(List<Long> ids);

    int deleteByIds(List<Long> ids);

    int deleteById(long id);
}
