/*
 * One row of the SDK's preferences table: a key and its value as text.
 */
package app.core;

public final class PreferenceEntry {
    public final String id;
    public final String value;

    public PreferenceEntry(String id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "PreferenceEntry(id=" + id + ", value=" + value + ')';
    }
}
