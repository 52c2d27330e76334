/*
 * Lists task kinds, each with a fixed numeric id; no entry uses 8 or 9.
 */
package app.sdk.command

enum class TaskType(val id: Int) {
    INITIALISE_SDK(1),
    SCHEDULE_TASK(2),
    START_MONITORING(3),
    STOP_MONITORING(4),
    INITIALISE_TASKS(5),
    RESCHEDULE_TASKS(6),
    SET_CONSENT(7),
    SET_APP_VISIBLE(10),
    POKE_SDK_AFTER_UPGRADE(11),
    SDK_TASK_CONFIG(12),
    STOP_TASK(13),
}
