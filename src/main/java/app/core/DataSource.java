/*
 * Rows of the SDK's tables, each table named by its RowMapper: insert, read by id or by
 * column = value terms, list the distinct task names or ids, delete and update.
 */
package app.core;

import android.content.ContentValues;

import java.util.List;

public interface DataSource {
    void insert(RowMapper rowMapper, ContentValues contentValues);

    <T> T getById(RowMapper<T> rowMapper, long id);

    List queryTaskNames(RowMapper rowMapper);

    List queryTaskIds(RowMapper rowMapper, List columns, List values);

    <T> List<T> query(RowMapper<T> rowMapper, List<String> columns, List<String> values);

    int deleteWhere(RowMapper<?> rowMapper, String column, List<String> values);

    int deleteByIds(RowMapper<?> rowMapper, List<Long> ids);

    int deleteOlderThan(RowMapper<?> rowMapper, long timeInMillis);

    int deleteAll(RowMapper<?> rowMapper);

    long updateById(RowMapper<?> rowMapper, ContentValues contentValues, long id);
}
