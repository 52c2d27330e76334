/*
 * The timing of one scheduled task: its window type, the delay before the first run, the period
 * between runs and how many runs are allowed (0 or less: no limit), when it last ran successfully,
 * when its schedule started, a deadline for windows that close at a fixed time, how many runs it
 * has made, and two flags: run at once whatever the window, and keep the schedule across restarts.
 */
package app.core;

import ratelimit.WindowType;

public final class ScheduleState {
    public static final ScheduleState EMPTY =
            new ScheduleState(WindowType.FIXED_WINDOW, 0L, 0L, 0, 0L, 0L, 0L, 0, false, false);

    public final WindowType type;
    public final long initialDelay;
    public final long repeatPeriod;
    public final int repeatCount;
    public final long lastSuccessfulExecutionTime;
    public final long scheduleExecutionTime;
    public final long deadline;
    public final int currentExecutionCount;
    public final boolean manualExecution;
    public final boolean persistent;

    public ScheduleState(WindowType type, long initialDelay, long repeatPeriod, int repeatCount,
                         long lastSuccessfulExecutionTime, long scheduleExecutionTime, long deadline,
                         int currentExecutionCount, boolean manualExecution, boolean persistent) {
        // A schedule read from a bundle carries no type; it is a fixed time window.
        this.type = type == null ? WindowType.FIXED_WINDOW : type;
        this.initialDelay = initialDelay;
        this.repeatPeriod = repeatPeriod;
        this.repeatCount = repeatCount;
        this.lastSuccessfulExecutionTime = lastSuccessfulExecutionTime;
        this.scheduleExecutionTime = scheduleExecutionTime;
        this.deadline = deadline;
        this.currentExecutionCount = currentExecutionCount;
        this.manualExecution = manualExecution;
        this.persistent = persistent;
    }

    /**
     * True while more runs are allowed.
     */
    public boolean hasRunsLeft() {
        return repeatCount <= 0 || currentExecutionCount < repeatCount;
    }

    @Override
    public String toString() {
        return "ScheduleState(type=" + type + ", initialDelay=" + initialDelay + ", repeatPeriod="
                + repeatPeriod + ", repeatCount=" + repeatCount + ", lastSuccessfulExecutionTime="
                + lastSuccessfulExecutionTime + ", scheduleExecutionTime=" + scheduleExecutionTime
                + ", currentExecutionCount=" + currentExecutionCount + ")";
    }
}
