/*
 * The SDK's key-value preferences, with the consent flag that gates its data collection.
 */
package app.core;

public interface PreferenceStore {
    boolean isGdprConsentGiven();

    void setGdprConsentGiven(boolean given);

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    void deleteEntry(String key);
}
