/*
 * The keys of the tasks that report under a test type.
 */
package app.core;

public enum TestType {
    FRESH_LOCATION_OR_WIFI_IP,
    VIDEO
}
