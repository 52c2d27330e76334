/*
 * Row callback of ProviderDataSource.queryTaskNames: adds the row's task_name to the list.
 */
package app.core;

import android.database.Cursor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called once per cursor row. It appends to the caller's list in place, so names arrive in the
 * order the cursor returns them.
 */
public final class ResultCollector implements Function1<Cursor, Unit> {
    public final RowMapper<?> rowMapper;
    public final List taskNames;

    public ResultCollector(RowMapper<?> rowMapper, List taskNames) {
        this.rowMapper = rowMapper;
        this.taskNames = taskNames;
    }

    @Override
    public Unit invoke(Cursor cursor) {
        // Reads only the task_name column, through the mapper's getString. Nothing here filters
        // duplicates, so a repeated name is added again.
        taskNames.add(rowMapper.getString("task_name", cursor));
        return Unit.INSTANCE;
    }
}
