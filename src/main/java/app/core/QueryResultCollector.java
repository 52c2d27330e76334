/*
 * ProviderDataSource's query callback: runs the selection on the table behind the URI, ordered by
 * id, and adds every row the mapper reads to results.
 */
package app.core;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the list it was built with in place rather than returning rows, so the caller reads that
 * same list after the call.
 */
public final class QueryResultCollector implements Function1<ContentProviderClient, Unit> {
    public final Uri uri;
    public final String selection;
    public final String[] selectionArgs;
    public final ProviderDataSource source;
    public final RowMapper<?> rowMapper;
    public final List results;

    public QueryResultCollector(Uri uri, String selection, String[] selectionArgs, ProviderDataSource source,
                                RowMapper<?> rowMapper, List results) {
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.source = source;
        this.rowMapper = rowMapper;
        this.results = results;
    }

    @Override
    public Unit invoke(ContentProviderClient client) {
        if (client == null) {
            // With no client nothing is queried; the method returns null instead of Unit.INSTANCE
            // and leaves results as it was.
            return null;
        }
        // Selection arguments are passed only with a selection, since without one there are no
        // placeholders to bind. Rows come back sorted by id. Try-with-resources closes the cursor
        // and skips the close when the provider returned null.
        try (Cursor cursor = client.query(uri, null, selection, selection == null ? null : selectionArgs, "id")) {
            // A null cursor ends the loop at once, so results gains nothing.
            while (cursor != null && cursor.moveToNext()) {
                results.add(rowMapper.fromCursor(cursor));
            }
        } catch (RemoteException e) {
            // RemoteException is checked and invoke cannot declare it, so it is rethrown unchecked
            // with the cause kept.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
