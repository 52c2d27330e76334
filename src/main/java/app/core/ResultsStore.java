/*
 * The results of the SDK's tasks, kept in the job_results table of its content provider until
 * they are sent: one row per result, under the result's id, with its data as ResultFormatter
 * writes it.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ResultsStore implements RecordDao {
    public final DataSource dataSource;
    public final JobResultsTable table;
    public final ResultFormatter formatter;

    public ResultsStore(DataSource dataSource, JobResultsTable table, ResultFormatter formatter) {
        this.dataSource = dataSource;
        this.table = table;
        this.formatter = formatter;
    }

    @Override
    public List<String> getAllNames() {
        return dataSource.queryTaskNames(table);
    }

    @Override
    public boolean existsWithName(long id, String name) {
        // A row matches only when both its id and its task_name match. The id is turned into text
        // because the selection values are passed as strings.
        return !dataSource.query(table, Arrays.asList("id", "task_name"), Arrays.asList(String.valueOf(id), name)).isEmpty();
    }

    @Override
    public List<Long> getIdsByName(String name) {
        List<Long> ids = new ArrayList<>();
        // Collects the rowId of each row stored under the name; an unknown name gives an empty
        // list.
        for (JobResultTableRow row : dataSource.query(table, Collections.singletonList("task_name"), Collections.singletonList(name))) {
            ids.add(row.rowId);
        }
        return ids;
    }

    @Override
    public long insert(Session session) {
        // The row takes its id from the session's result id. Its data column holds the whole
        // session as ResultFormatter.format writes it, which lets getByIds rebuild it with parse.
        dataSource.insert(table, table.toContentValues(new JobResultTableRow(session.getResultId(), session.getTaskId(),
                session.getTaskName(), session.getJobType(), session.getTimeOfResult(), formatter.format(session))));
        // Returns the session's own result id, not a value reported by the data source.
        return session.getResultId();
    }

    @Override
    public List<Session> getByIds(List<Long> ids) {
        List<Session> results = new ArrayList<>();
        for (Long id : ids) {
            // Ids with no row are skipped, so the list can be shorter than ids and holds no nulls.
            // It keeps the order of ids.
            JobResultTableRow row = dataSource.getById(table, id);
            if (row != null) {
                results.add(formatter.parse(row.data));
            }
        }
        return results;
    }

    @Override
    public int deleteByIds(List<Long> ids) {
        // Returns the count the data source reports as deleted.
        return dataSource.deleteByIds(table, ids);
    }

    @Override
    public int deleteById(long id) {
        // Wraps the single id in a list so that both delete paths go through deleteByIds.
        return deleteByIds(Collections.singletonList(id));
    }
}
