/*
 * Opens a window a fixed delay after start, then a fixed interval after each run, measured against
 * the injected clock.
 */
package app.core;

public final class TimedScheduleRule extends ScheduleRule {
    public final Clock config;

    public TimedScheduleRule(Clock config) {
        super(config);
        this.config = config;
    }

    @Override
    public final ScheduleState tryConsume(ScheduleState schedule, int increment, long now) {
        // Builds the next ScheduleState with now as the last run and the run count raised by
        // increment; it does not consult isWindowExpired.
        return new ScheduleState(schedule.type, schedule.initialDelay, schedule.repeatPeriod, schedule.repeatCount, now,
                schedule.scheduleExecutionTime, schedule.deadline, schedule.currentExecutionCount + increment,
                schedule.manualExecution, schedule.persistent);
    }

    @Override
    public final boolean isWindowExpired(ScheduleState schedule) {
        // Strictly later is required: with startTime 1000 and initialDelay 500, a first run is due
        // from 1501, not 1500; after any run the base switches to lastRunTime plus interval.
        if (schedule.currentExecutionCount <= 0) {
            if (this.config.getCurrentTimestamp() > schedule.scheduleExecutionTime + schedule.initialDelay) {
                return true;
            }
        }
        else {
            if (this.config.getCurrentTimestamp() > schedule.lastSuccessfulExecutionTime + schedule.repeatPeriod) {
                return true;
            }
        }

        return false;
    }
}
