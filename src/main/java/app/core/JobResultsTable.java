/*
 * Maps JobResultTableRow objects to rows of the job_results table and back: one stored task
 * result with its task id and name, job type, time and serialized data. A row id of 0 leaves the
 * id to the database.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;

public final class JobResultsTable extends RowMapper<JobResultTableRow> {
    @Override
    public JobResultTableRow fromCursor(Cursor cursor) {
        return new JobResultTableRow(getLong("id", cursor), getLong("task_id", cursor),
                getString("task_name", cursor), getString("type", cursor),
                getLong("time_in_millis", cursor), getString("data", cursor));
    }

    @Override
    public String getTableName() {
        return "job_results";
    }

    @Override
    public String getTableSchema() {
        return "create table if not exists job_results (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER NOT NULL,"
                + " task_name TEXT NOT NULL, type TEXT NOT NULL, time_in_millis INTEGER NOT NULL, data TEXT NOT NULL);";
    }

    @Override
    public ContentValues toContentValues(JobResultTableRow item) {
        ContentValues values = new ContentValues();
        if (item.rowId != 0) {
            values.put("id", item.rowId);
        }
        values.put("task_id", item.taskId);
        values.put("task_name", item.taskName);
        values.put("type", item.type);
        values.put("time_in_millis", item.timeInMillis);
        values.put("data", item.data);
        return values;
    }
}
