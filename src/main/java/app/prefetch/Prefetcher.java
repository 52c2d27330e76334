/*
 * Supplies ticker flows for prefetching. When NetworkUtil accepts the delay, updates come from a
 * flow that calls source.load() through PrefetchLambda on each tick. Otherwise updates, and events
 * in either case, come from h_2.j().
 */
package app.prefetch;

import app.scan.NetworkUtil;
import app.ticker.Ticker;
import app.ticker.TickerFlows;
import app.peldaza.RequestHeaders;

import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.h_2;

public final class Prefetcher implements Ticker {
   public final long period;
   public final long delay;
   public final RequestHeaders source;

   @Override
   public final f_2 getEvents() {
      return NetworkUtil.isEnabled(this.period) ? h_2.j() : h_2.j();
   }

   @Override
   public final f_2 getUpdates() {
      return NetworkUtil.isEnabled(this.delay) ? this.periodicFlow() : h_2.j();
   }

   public Prefetcher(long period, long delay, RequestHeaders source) {
      this.period = period;
      this.delay = delay;
      this.source = source;
   }

   @Override
   public final long getPeriod() {
      return this.period;
   }

   @Override
   public final long getDelay() {
      return this.delay;
   }

   public final f_2 periodicFlow() {
      // The lambda is built with a null completion, and its create method binds the real
      // continuation each time the ticker invokes it.
      return TickerFlows.tick(this.delay, new PrefetchLambda(this, null));
   }
}
