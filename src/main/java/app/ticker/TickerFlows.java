/*
 * Static factory that passes the callback and duration to a new RepeatCollector and returns h_2.n
 * of it as an f_2.
 */
package app.ticker;

import functions.Callback2;

import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.h_2;

public abstract class TickerFlows {
  public static f_2 ticker(long duration, Callback2 callback2) {
    return h_2.n(new RepeatCollector(callback2, duration, null));
  }
}
