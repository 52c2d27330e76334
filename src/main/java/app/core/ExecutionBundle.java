/*
 * What a scheduled run carries: the id of the scheduled task (its pipeline), its name and its
 * schedule as it stood when the run was scheduled.
 */
package app.core;

public final class ExecutionBundle {
    public final long pipelineId;
    public final String task;
    public final ScheduleState schedule;

    public ExecutionBundle(long pipelineId, String task, ScheduleState schedule) {
        this.pipelineId = pipelineId;
        this.task = task;
        this.schedule = schedule;
    }
}
