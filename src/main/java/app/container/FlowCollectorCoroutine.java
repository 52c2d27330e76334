/*
 * Coroutine body that, for a Ticker, starts one FlowCollectorBody per flow: the updates flow
 * paired with getDelay and the events flow paired with getPeriod. Each body gets the container,
 * the error handler and its interval as a long. AppComponent.subscribe runs it through p0_2.e with
 * ItemListMapper as the handler.
 */
package app.container;

import kotlinx.coroutines.CoroutineScope;
import app.ticker.Ticker;

public final class FlowCollectorCoroutine extends ep.i_2 implements kp.p_2 {
    public final kp.l_2 $errorHandler;
    public final Ticker $ticker;
    /**
     * Assigned by i on the copy made for each run; H reads it back as the CoroutineScope handed to
     * j_2.d.
     */
    public Object scope;
    public final AppComponent container;

    @Override
    public final Object z(Object obj, Object obj2) {
        return ((FlowCollectorCoroutine) i((CoroutineScope) obj, (cp.d_2) obj2)).H(yo.a0_2.a);
    }

    public FlowCollectorCoroutine(Ticker ticker, AppComponent appComponent, kp.l_2 errorHandler, cp.d_2 continuation) {
        super(2, continuation);
        this.$ticker = ticker;
        this.container = appComponent;
        this.$errorHandler = errorHandler;
    }

    @Override
    public final cp.d_2 i(Object obj, cp.d_2 continuation) {
        FlowCollectorCoroutine flowCollectorCoroutine = new FlowCollectorCoroutine(this.$ticker, this.container, this.$errorHandler, continuation);
        flowCollectorCoroutine.scope = obj;
        return flowCollectorCoroutine;
    }

    @Override
    public final Object H(Object obj) {
        dp.b_2.c();
        yo.r_2.b(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // One collector per (flow, interval) pair of the ticker
        for (yo.p_2 keyValuePair : (Iterable<yo.p_2>) zo.r_2.l(new yo.p_2[]{yo.v_2.a(this.$ticker.getUpdates(), ep.b_2.c(this.$ticker.getDelay())), yo.v_2.a(this.$ticker.getEvents(), ep.b_2.c(this.$ticker.getPeriod()))})) {
            // Each pair holds the flow first and the boxed interval second; a delay of 1000
            // arrives as a Number and is unboxed to 1000L for FlowCollectorBody.
            kotlinx.coroutines.flow.f_2 flow = (kotlinx.coroutines.flow.f_2) keyValuePair.a();
            long longValue = ((Number) keyValuePair.b()).longValue();
            kotlinx.coroutines.j_2.d(coroutineScope, null, null, new FlowCollectorBody(flow, this.container, this.$errorHandler, longValue, null), 3, null);
        }
        return yo.a0_2.a;
    }
}
