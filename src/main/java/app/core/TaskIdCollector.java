/*
 * Row callback of ProviderDataSource.queryTaskIds: adds the row's task_id to the list.
 */
package app.core;

import android.database.Cursor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs once per cursor row, reading the row's task_id column through the row mapper and appending
 * it, so the list ends up holding the ids in cursor order.
 */
public final class TaskIdCollector implements Function1<Cursor, Unit> {
    public final RowMapper<?> rowMapper;
    public final List taskIds;

    public TaskIdCollector(RowMapper<?> rowMapper, List taskIds) {
        this.rowMapper = rowMapper;
        this.taskIds = taskIds;
    }

    @Override
    public Unit invoke(Cursor cursor) {
        taskIds.add(rowMapper.getLong("task_id", cursor));
        return Unit.INSTANCE;
    }
}
