/*
 * Opens a window a fixed delay after start, then a fixed interval after each run, measured against
 * System.currentTimeMillis.
 */
package app.core;

import lp.l_2;

public final class TimedScheduleRule extends ScheduleRule {
    public final Clock config;

    public TimedScheduleRule(Clock config) {
        super(config);
        this.config = config;
    }

    @Override
    public final Schedule tryConsume(Schedule schedule, int increment, long now) {
        // Builds the next Schedule through Schedule.copy with now and increment; it does not
        // consult isWindowExpired.
        return Schedule.copy(schedule, 0, 0, now, -1, increment, false, false, false, 7487);
    }

    @Override
    public final boolean isWindowExpired(Schedule schedule) {
        l_2.e("isReadyForNextExecution() called with: schedule = ", schedule);
        // Strictly later is required: with startTime 1000 and initialDelay 500, a first run is due
        // from 1501, not 1500; after any run the base switches to lastRunTime plus interval.
        if (schedule.runCount <= 0) {
            this.config.getClass();
            if (System.currentTimeMillis() > schedule.startTime + schedule.initialDelay) {
                return true;
            }
        }
        else {
            this.config.getClass();
            if (System.currentTimeMillis() > schedule.lastRunTime + schedule.interval) {
                return true;
            }
        }

        return false;
    }
}
