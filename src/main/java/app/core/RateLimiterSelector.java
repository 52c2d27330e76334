/*
 * Maps each ScheduleState to the strategy that handles its window type, so callers can hand any state
 * to the single right ScheduleRule.
 */
package app.core;

import ratelimit.WindowType;

public final class RateLimiterSelector {
    public final ScheduleRule rollingWindow;
    public final ScheduleRule fixedWindow;
    public final ScheduleRule eventBased;
    
    public RateLimiterSelector(ScheduleRule rollingWindow, ScheduleRule fixedWindow,
                               ScheduleRule eventBased) {
        this.rollingWindow = rollingWindow;
        this.fixedWindow = fixedWindow;
        this.eventBased = eventBased;
    }
    
    public ScheduleRule limiterFor(ScheduleState state) {
        WindowType algo = state.type;
        // A null type throws NullPointerException, and since there is no default branch, every new
        // WindowType constant needs its own case here.
        return switch (algo) {
            case ROLLING_WINDOW -> rollingWindow;
            case FIXED_WINDOW -> fixedWindow;
            case EVENT_BASED -> eventBased;
        };
    }
}
