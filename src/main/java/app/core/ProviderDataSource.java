/*
 * Runs insert, lookup, distinct, filtered query, delete and update operations against a content
 * provider table, picked per RowMapper by tableUriResolver. Each operation builds its URI,
 * selection and arguments first, then gives a callback to withClient, which acquires a
 * ContentProviderClient, runs the callback, frees the client and turns any exception into a
 * crashReporter report plus a null result. Callers map that null to null, zero or an empty list.
 * buildWhereClause and buildInClause produce the SQL selections, and rethrow lets RemoteException
 * leave the callbacks so withClient can catch it.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderDataSource implements DataSource {
    public final ContentResolver resolver;
    public final TableUriResolver tableUriResolver;
    /**
     * Only read by withClient, to choose between close() on API 24 and later and release() below
     * it.
     */
    public final CellSettings settings;
    /**
     * Receives every Exception caught in withClient, after which the operation returns null or
     * zero instead of throwing.
     */
    public final CrashReporter crashReporter;

    public ProviderDataSource(ContentResolver resolver,
                              TableUriResolver tableUriResolver,
                              CellSettings cellSettings,
                              CrashReporter crashReporter) {
        this.resolver = resolver;
        this.tableUriResolver = tableUriResolver;
        this.settings = cellSettings;
        this.crashReporter = crashReporter;
    }

    @Override
    public void insert(RowMapper rowMapper, ContentValues contentValues) {
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        withClient(resolver, dataBaseTableUri, new InsertAction(dataBaseTableUri, contentValues));
    }

    @Override
    public <T> T getById(RowMapper<T> rowMapper, long id) {
        T t;
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        final long rowId = id;
        Cursor cursor = withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Cursor>() {
            @Override
            public Cursor invoke(ContentProviderClient contentProviderClient) {
                // withClient passes null when no provider is registered for the URI; returning
                // null here makes getById return null too.
                if (contentProviderClient == null) {
                    return null;
                }
                try {
                    // Matches the row whose id column equals rowId, bound as a string argument;
                    // the null projection requests all columns.
                    return contentProviderClient.query(dataBaseTableUri, null, "id=?", new String[]{String.valueOf(rowId)}, null);
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }
        });
        // A null cursor covers three cases: no client, a provider that returned no cursor, or an
        // exception reported by withClient.
        if (cursor == null) {
            CloseableKt.closeFinally(cursor, null);
            return null;
        }
        try {
            t = null;
            // Only the first row is mapped, so duplicate ids yield whichever row the provider
            // returns first; an empty cursor leaves t null.
            if (cursor.moveToFirst()) {
                t = rowMapper.fromCursor(cursor);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(cursor, throwable);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return t;
    }

    /**
     * Streams one column's values to onRow, one cursor row at a time and ordered by id; the
     * returned list is new and not filled here, so callers collect results through onRow. The
     * selection comes from buildWhereClause and its arguments from values, so values must hold one
     * entry per column.
     */
    public final List<Long> queryDistinct(RowMapper<?> rowMapper, String column, List<String> columns, List<String> values, Function1<? super Cursor, Unit> onRow) {
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        // The projection is a single entry built from "DISTINCT " and the column, so the keyword
        // travels inside the column expression.
        final String[] projection = CollectionsKt.listOf(Intrinsics.stringPlus("DISTINCT ", column)).toArray(new String[0]);
        final Function1<? super Cursor, Unit> rowCallback = onRow;
        final String selection = buildWhereClause(columns, values);
        final String[] selectionArgs = values.toArray(new String[0]);
        withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Unit>() {
            @Override
            public Unit invoke(ContentProviderClient contentProviderClient) {
                if (contentProviderClient == null) {
                    return null;
                }
                Cursor query;
                try {
                    query = contentProviderClient.query(dataBaseTableUri, projection, selection, selectionArgs, "id");
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
                if (query == null) {
                    return null;
                }
                try {
                    if (query.moveToFirst()) {
                        do {
                            // onRow sees the cursor on the current row and must read what it needs
                            // before returning, since the loop then advances that same cursor.
                            rowCallback.invoke(query);
                        } while (query.moveToNext());
                    }
                } catch (Throwable throwable) {
                    try {
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(query, throwable);
                    }
                }
                CloseableKt.closeFinally(query, null);
                return Unit.INSTANCE;
            }
        });
        return new ArrayList();
    }

    @Override
    public List queryTaskNames(RowMapper rowMapper) {
        ArrayList taskNames = new ArrayList();
        // task_name values reach taskNames through ResultCollector, which queryDistinct calls once
        // per row; a failed query leaves the list empty.
        queryDistinct(rowMapper, "task_name", CollectionsKt.emptyList(), CollectionsKt.emptyList(), new ResultCollector(rowMapper, taskNames));
        return taskNames;
    }

    @Override
    public List queryTaskIds(RowMapper rowMapper, List columns, List values) {
        ArrayList taskIds = new ArrayList();
        queryDistinct(rowMapper, "task_id", columns, values, new TaskIdCollector(rowMapper, taskIds));
        return taskIds;
    }

    @Override
    public <T> List<T> query(RowMapper<T> rowMapper, List<String> columns, List<String> values) {
        ArrayList results = new ArrayList();
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        // QueryResultCollector gets the URI, selection, arguments and results list and runs as the
        // withClient callback, so results holds whatever that callback added.
        withClient(resolver, dataBaseTableUri, new QueryResultCollector(dataBaseTableUri, buildWhereClause(columns, values), values.toArray(new String[0]), this, rowMapper, results));
        return results;
    }

    @Override
    public int deleteWhere(RowMapper<?> rowMapper, String column, List<String> values) {
        // An empty list returns before any provider call, which also keeps buildInClause from
        // reading values.get(0) on an empty list.
        if (values.isEmpty()) {
            return 0;
        }
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        final String selection = buildInClause(column, values);
        Integer count = withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Integer>() {
            @Override
            public Integer invoke(ContentProviderClient contentProviderClient) {
                try {
                    return Integer.valueOf(contentProviderClient == null ? 0 : contentProviderClient.delete(dataBaseTableUri, selection, null));
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }
        });
        rowMapper.getTableName();
        // count is null when withClient caught an exception, which reports as zero rows deleted.
        return count != null ? count.intValue() : 0;
    }

    @Override
    public int deleteByIds(RowMapper<?> rowMapper, List<Long> ids) {
        // Same empty-list guard as deleteWhere; the Long ids are joined unquoted by buildInClause
        // because the first element is not a String.
        if (ids.isEmpty()) {
            return 0;
        }
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        final String selection = buildInClause("id", ids);
        Integer count = withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Integer>() {
            @Override
            public Integer invoke(ContentProviderClient contentProviderClient) {
                try {
                    return Integer.valueOf(contentProviderClient == null ? 0 : contentProviderClient.delete(dataBaseTableUri, selection, null));
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }
        });
        rowMapper.getTableName();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public int deleteOlderThan(RowMapper<?> rowMapper, long timeInMillis) {
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        Integer count = withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Integer>() {
            @Override
            public Integer invoke(ContentProviderClient contentProviderClient) {
                try {
                    // The comparison is strict: with timeInMillis 1000 a row stamped 999 is
                    // deleted and one stamped 1000 is kept.
                    return Integer.valueOf(contentProviderClient == null ? 0 : contentProviderClient.delete(dataBaseTableUri, "time_in_millis<?", new String[]{String.valueOf(timeInMillis)}));
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }
        });
        rowMapper.getTableName();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public int deleteAll(RowMapper<?> rowMapper) {
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        Integer count = withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Integer>() {
            @Override
            public Integer invoke(ContentProviderClient contentProviderClient) {
                try {
                    // No selection and no arguments are passed, so the provider is asked to delete
                    // every row behind the URI.
                    return Integer.valueOf(contentProviderClient == null ? 0 : contentProviderClient.delete(dataBaseTableUri, null, null));
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }
        });
        rowMapper.getTableName();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public long updateById(RowMapper<?> rowMapper, ContentValues contentValues, long id) {
        final Uri dataBaseTableUri = tableUriResolver.getTableUri(rowMapper);
        final String[] selectionArgs = {String.valueOf(id)};
        Long updated = withClient(resolver, dataBaseTableUri, new Function1<ContentProviderClient, Long>() {
            @Override
            public Long invoke(ContentProviderClient contentProviderClient) {
                try {
                    // update returns an int row count, widened to long; a null client counts as
                    // zero updated rows.
                    return contentProviderClient == null ? 0L : (long) contentProviderClient.update(dataBaseTableUri, contentValues, "id=?", selectionArgs);
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }
        });
        if (updated != null) {
            return updated.longValue();
        }
        return 0;
    }

    @SuppressLint({"NewApi"})
    public final <T> T withClient(ContentResolver contentResolver, Uri uri, Function1<? super ContentProviderClient, ? extends T> action) {
        try {
            ContentProviderClient acquireContentProviderClient = contentResolver.acquireContentProviderClient(uri);
            try {
                return action.invoke(acquireContentProviderClient);
            } finally {
                if (settings.isAtLeastApi24()) {
                    if (acquireContentProviderClient != null) {
                        acquireContentProviderClient.close();
                    }
                } else if (acquireContentProviderClient != null) {
                    acquireContentProviderClient.release();
                }
            }
        } catch (Exception e) {
            crashReporter.error("Exception when executing transaction in ContentProviderDataBaseSource", e);
            return null;
        }
    }

    /**
     * Builds a "column IN (...)" selection from values. Only the first element's type is checked:
     * a list starting with a String quotes every element, so it's becomes 'it''s', and any other
     * list is joined unquoted. Requires a non-empty list, which every caller checks first.
     */
    public final String buildInClause(String column, List<?> values) {
        return values.get(0) instanceof String ? CollectionsKt.joinToString(values, ", ", Intrinsics.stringPlus(column, " IN ("), ")", -1, "...", new Function1<Object, CharSequence>() {
            // Quotes a string value for the IN list, doubling any quote inside it.
            @Override
            public CharSequence invoke(Object obj) {
                StringBuilder sb = new StringBuilder();
                sb.append('\'');
                sb.append(String.valueOf(obj).replace("'", "''"));
                sb.append('\'');
                return sb.toString();
            }
        }) : CollectionsKt.joinToString(values, ", ", Intrinsics.stringPlus(column, " IN ("), ")", -1, "...", null);
    }

    // Joins "column = ?" terms with AND when the columns differ, and with OR when all name the same column.
    public final String buildWhereClause(List<String> columns, List<String> values) {
        boolean useAnd;
        // An empty list on either side returns null, so the caller queries without a selection.
        if (columns.isEmpty() || values.isEmpty()) {
            return null;
        }
        boolean hasDifferentColumns = false;
        if (columns.isEmpty()) {
            useAnd = true;
        } else {
            useAnd = false;
        }
        if (!useAnd) {
            if (!columns.isEmpty()) {
                Iterator<String> it = columns.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (!Intrinsics.areEqual(CollectionsKt.first(columns), it.next())) {
                        hasDifferentColumns = true;
                        break;
                    }
                }
            }
            useAnd = hasDifferentColumns;
        }
        // Every column adds one " = ?" term, with a joiner only between terms, so values must hold
        // one argument per column; a single column [a] yields just "a = ?".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Object obj : columns) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            sb.append(Intrinsics.stringPlus((String) obj, " = ?"));
            if (i < columns.size() - 1) {
                if (useAnd) {
                    sb.append(" AND ");
                } else {
                    sb.append(" OR ");
                }
            }
            i = i2;
        }
        return sb.toString();
    }

    // Lets the provider callbacks pass checked exceptions up to withClient, which reports them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // Always throws; the RuntimeException return type lets callers write throw rethrow(e) so
        // the compiler treats the branch as ending there.
        throw (E) thrown;
    }
}
