/*
 * Binds SQL NULL to four given parameter indexes in one call, which shortens the null branches of
 * insert binding.
 */
package app.db.expand;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class StatementBinder {

    public static void bindNulls(SupportSQLiteStatement stmt, int idx1, int idx2, int idx3, int idx4) {
        stmt.bindNull(idx1);
        stmt.bindNull(idx2);
        stmt.bindNull(idx3);
        stmt.bindNull(idx4);
    }
}
