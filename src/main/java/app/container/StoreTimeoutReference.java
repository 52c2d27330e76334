/*
 * Reference to ErrorHandler.storeTimeout: it calls ErrorHandler.store with a StoreRequest wrapping
 * the TimeoutCancellationException and two false flags, then returns yo.a0_2.a.
 */
package app.container;

import kotlinx.coroutines.TimeoutCancellationException;
import app.bravitec.ErrorHandler;
import app.report.StoreRequest;

public final class StoreTimeoutReference extends lp.j_2 implements kp.l_2 {
    public StoreTimeoutReference() {
        super(1, (Object) ErrorHandler.INSTANCE, ErrorHandler.class, "storeTimeout", "storeTimeout(Lkotlinx/coroutines/TimeoutCancellationException;)V", 0);
    }

    @Override
    public final Object a(Object obj) {
        // Any argument that is not a TimeoutCancellationException fails here with
        // ClassCastException.
        TimeoutCancellationException exception = (TimeoutCancellationException) obj;
        ErrorHandler.store(new StoreRequest(exception, false, false));
        return yo.a0_2.a;
    }
}
