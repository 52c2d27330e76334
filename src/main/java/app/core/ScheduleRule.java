/*
 * Base for rate-limiting strategies: each subclass decides in tryConsume how a cost is charged
 * against a ScheduleState within a window, sharing the injected clock.
 */
package app.core;

public abstract class ScheduleRule {
    public final Clock clock;
    
    public ScheduleRule(Clock clock) {
        this.clock = clock;
    }
    
    public abstract ScheduleState tryConsume(ScheduleState state, int cost, long windowMillis);
    
    // True once the current time has reached the state's deadline.
    public boolean isWindowExpired(ScheduleState state) {
        long currentTime = clock.getCurrentTimestamp();
        long deadline = state.deadline;
        return currentTime >= deadline;
    }
}
