/*
 * The SDK's content provider: content://<package>.sdk.provider/<table> gives the rows of that
 * table of DefaultDatabase. Inserts replace a row with the same key.
 */
package app.core;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class SdkContentProvider extends ContentProvider {
    /**
     * This field is null until onCreate runs.
     */
    public DefaultDatabase database;

    public static String authority(Context context) {
        return context.getPackageName() + ".sdk.provider";
    }

    @Override
    public boolean onCreate() {
        database = new DefaultDatabase(getContext());
        return true;
    }

    /**
     * Every provider method goes through this check first, so a URI with no last segment, or one
     * naming a table that tableNamed does not know, fails with IllegalArgumentException before
     * SQLite is reached.
     */
    private String table(Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null || database.tableNamed(name) == null) {
            throw new IllegalArgumentException("Unknown table: " + uri);
        }
        return name;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is applied.
        return database.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertWithOnConflict returns -1 on failure, which gives null. Otherwise the row id is
        // appended, so id 5 yields .../table/5.
        long id = database.getWritableDatabase().insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
