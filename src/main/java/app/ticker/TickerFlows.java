/*
 * Static factory that passes the callback and duration to a new RepeatCollector and returns flow
 * of it as a Flow.
 */
package app.ticker;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class TickerFlows {
  public static Flow ticker(long duration, Function1 callback2) {
    return FlowKt.flow((collector, cont) -> new RepeatCollector(callback2, duration).invoke(collector, cont));
  }
}
