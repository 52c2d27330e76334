/*
 * A key-value preference store backed by a database table of PreferenceEntry rows matched on the
 * id column. Reads take the first row whose id equals the key and parse its string value, falling
 * back to the supplied default when no row exists. Writes convert an entry to ContentValues and
 * insert it, and the typed setters store their value as text. Every operation locks the shared
 * database object, and because Java monitors are reentrant, the nested locks taken through
 * findEntry and putString do not block.
 */
package app.core;

import android.content.ContentValues;

import kotlin.collections.CollectionsKt;

public final class DatabasePrefs implements PreferenceStore {
    public final DataSource database;
    public final RowMapper<PreferenceEntry> entryTable;

    public DatabasePrefs(DataSource dataSource, RowMapper<PreferenceEntry> rowMapper) {
        this.database = dataSource;
        this.entryTable = rowMapper;
    }

    @Override // app.core.PreferenceStore
    public boolean isGdprConsentGiven() {
        synchronized (this.database) {
            // A missing row means false, and any stored text other than true, ignoring case, also
            // parses to false.
            PreferenceEntry findEntry = findEntry("gdpr_consent_given");
            if (findEntry != null) {
                return Boolean.parseBoolean(findEntry.value);
            }
            return false;
        }
    }

    @Override // app.core.PreferenceStore
    public void putString(String str, String str2) {
        synchronized (this.database) {
            // Stores the key and value as one PreferenceEntry converted by the row mapper.
            ContentValues values = this.entryTable.toContentValues(new PreferenceEntry(str, str2));
            this.database.insert(this.entryTable, values);
        }
    }

    @Override // app.core.PreferenceStore
    public String getString(String str, String str2) {
        synchronized (this.database) {
            PreferenceEntry findEntry = findEntry(str);
            if (findEntry != null) {
                return findEntry.value;
            }
            return str2;
        }
    }

    @Override // app.core.PreferenceStore
    public long getLong(String str, long j) {
        synchronized (this.database) {
            PreferenceEntry findEntry = findEntry(str);
            if (findEntry != null) {
                // Long.parseLong throws NumberFormatException if the stored text is not a decimal
                // long; the default is used only when the row is missing.
                return Long.parseLong(findEntry.value);
            }
            return j;
        }
    }

    public final PreferenceEntry findEntry(String str) {
        PreferenceEntry preferenceEntry;
        synchronized (this.database) {
            // Queries with id as the selection column and the key as its argument, then keeps the
            // first row, or null when nothing matches.
            preferenceEntry = CollectionsKt.firstOrNull(this.database.query(this.entryTable, CollectionsKt.listOf(new String[]{"id"}), CollectionsKt.listOf(new String[]{str})));
        }
        return preferenceEntry;
    }

    @Override // app.core.PreferenceStore
    public void putLong(String str, long j) {
        synchronized (this.database) {
            // Longs are stored as decimal text, so 42 becomes "42", which getLong parses back.
            putString(str, String.valueOf(j));
        }
    }

    @Override // app.core.PreferenceStore
    public void setGdprConsentGiven(boolean z) {
        synchronized (this.database) {
            // Consent is stored as the text true or false under gdpr_consent_given, which is what
            // isGdprConsentGiven parses.
            putString("gdpr_consent_given", String.valueOf(z));
        }
    }

    @Override // app.core.PreferenceStore
    public void deleteEntry(String str) {
        synchronized (this.database) {
            synchronized (this.database) {
                // Deletes every row whose id column equals the key.
                this.database.deleteWhere(this.entryTable, "id", CollectionsKt.listOf(str));
            }
        }
    }
}
