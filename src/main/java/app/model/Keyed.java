/*
 * Something stored under a key of its own; SettingsStore.keyFor prefixes that key.
 */
package app.model;

public interface Keyed {
    String key();
}
