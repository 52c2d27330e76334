/*
 * How a schedule's window is measured: a rolling or fixed time window, or a window opened by
 * events (a trigger firing).
 */
package ratelimit;

public enum WindowType {
    ROLLING_WINDOW,
    FIXED_WINDOW,
    EVENT_BASED
}
