/*
 * Contract for a source that exposes a period, a delay and two f_2 streams.
 */
package app.ticker;

import kotlinx.coroutines.flow.f_2;

public interface Ticker {
    long getPeriod();

    f_2 getEvents();

    long getDelay();

    f_2 getUpdates();
}
