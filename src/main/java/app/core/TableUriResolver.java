/*
 * Gives each table of the SDK's content provider its URI: content://<authority>/<table name>.
 */
package app.core;

import android.net.Uri;

public final class TableUriResolver {
    public final String authority;

    public TableUriResolver(String authority) {
        this.authority = authority;
    }

    public Uri getTableUri(RowMapper<?> rowMapper) {
        return Uri.parse("content://" + authority + "/" + rowMapper.getTableName());
    }
}
