/*
 * Contract for a source that exposes a period, a delay and two f_2 streams.
 */
package app.ticker;

import kotlinx.coroutines.flow.Flow;

public interface Ticker {
    long getPeriod();

    Flow getEvents();

    long getDelay();

    Flow getUpdates();
}
