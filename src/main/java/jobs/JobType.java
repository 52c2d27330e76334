/*
 * Job types of the results that are not named after a TaskType.
 */
package jobs;

public enum JobType {
    WIFI_INFORMATION_ELEMENTS
}
