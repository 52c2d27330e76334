/*
 * The kinds of task the SDK's schedule can run, by the names the schedule gives them. fromName
 * finds a kind by name, ignoring case; an unknown name gives null.
 */
package app.task

enum class TaskType {
    CORE,
    NEW_VIDEO,
    WIFI_INFORMATION_ELEMENTS,
    WIFI_SCAN,
    THROUGHPUT_ICMP,
    DOWNLOAD_SPEED,
    UPLOAD_SPEED,
    LATENCY,
    VALID_LOCATION,
    MANDATORY_LOCATION,
    OPTIONAL_LOCATION,
    FRESH_LOCATION_OR_WIFI_IP,
    CONNECTIVITY_ASSISTANT,
    UPDATE_CONFIG,
    SEND_RESULTS,
    SEND_DAILY_RESULTS,
    SEND_SINGLE_TASK_RESULT,
    UDP,
    DAILY,
    PUBLIC_IP,
    REFLECTION,
    TRACEROUTE,
    TRIM_DATABASE_TABLES,
    LOW_DATA_TRANSFER,
    SCHEDULER_INFO,
    THROUGHPUT_DOWNLOAD,
    THROUGHPUT_UPLOAD,
    THROUGHPUT_SERVER_RESPONSE,
    VIDEO,
    FLUSH_CONNECTION_INFO;

    companion object {
        fun fromName(name: String?): TaskType? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
