/*
 * One task of the SDK's schedule: its id and name, the jobs (task type names) it runs in order,
 * the trigger names whose conditions must all hold before it runs, and its schedule.
 */
package app.core;

import java.util.List;

public final class ConditionContext {
    public final long id;
    public final String name;
    public final List<String> jobs;
    public final List<String> triggers;
    public final ScheduleState schedule;

    public ConditionContext(long id, String name, List<String> jobs, List<String> triggers,
                            ScheduleState schedule) {
        this.id = id;
        this.name = name;
        this.jobs = jobs;
        this.triggers = triggers;
        this.schedule = schedule;
    }

    public String getTag() {
        return name + ":" + id;
    }

    public String getLogPrefix() {
        return "[" + getTag() + "]";
    }
}
